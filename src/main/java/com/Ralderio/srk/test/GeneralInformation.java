/*
 * Shows live engine readings for the bike model chosen in MainActivity, using the shared
 * BluetoothSPP link MainActivity.bt. onCreate sets the model picture and label, fills a 29-row
 * text list in English or Thai according to MainActivity.LANGE_FLAG, prunes and reorders that list
 * for MainActivity.Model, and binds it to a CustomAdapter. A data listener decodes each incoming
 * frame into the v fields and the status strings. A 400 ms Handler loop started in onResume sends
 * a request frame, rebuilds and prunes the same list from those fields, and redraws it. onPause
 * stops the loop and onDestroy detaches the listener.
 */
package com.Ralderio.srk.test;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import java.util.ArrayList;

/**
 * The per-reading fields below are instance state. The data listener writes them and the polling
 * loop reads them, while the static list and adapter are what the list view draws.
 */
public class GeneralInformation extends ActionBarActivity{
    /**
     * Static, so it refers to the list view of the most recently created instance of this screen.
     */
    public static ListView listViewData;
    /**
     * Backing rows for the adapter. Each build first fills all 29 slots in a fixed order: 0 REV, 1
     * ECT, 2 EOT, 3 IAT, 4 IAC, 5 MAP, 6 TP, 7 INJ, 8 ADV, 9 BAT, 10 O2, 11 STF, 12 LTF, 13 IACV,
     * 14 VS, 15 FP, 16 FAN, 17 BAS, 18 GG, 19 PR, 20 EVAP, 21 SCS, 22 MIL, 23 FID, 24 STS, 25 SSW,
     * 26 SS, 27 MOD, and 28 a second EOT row. Every per-model set and remove index relies on that
     * order.
     */
    public static ArrayList<String> list_master_parameter;
    public static ArrayList<String> list_master_parameter_TH;
    /**
     * Created in onCreate, but only for models 0 to 11, over list_master_parameter. The polling
     * loop only calls notifyDataSetChanged on it, so the loop depends on onCreate having assigned
     * it.
     */
    public static CustomAdapter customAdapter;
    Context context;
    /**
     * The layout's button. setBTStatus writes its label and setup attaches its click handler.
     */
    Button stabt;
    /**
     * Started once in onCreate. onPause interrupts it when the link is up.
     */
    Thread setBTStatus;
    /**
     * Raw value of frame byte 50, printed as a whole number in the MOD row. It stays 0 until the
     * first frame arrives.
     */
    int MOD;
    /**
     * Fifteen entries, all referring to the same radio-button drawable.
     */
    public static int[] prgmImages={R.drawable.abc_btn_radio_to_on_mtrl_000,R.drawable.abc_btn_radio_to_on_mtrl_000,
            R.drawable.abc_btn_radio_to_on_mtrl_000,R.drawable.abc_btn_radio_to_on_mtrl_000,
            R.drawable.abc_btn_radio_to_on_mtrl_000,R.drawable.abc_btn_radio_to_on_mtrl_000,
            R.drawable.abc_btn_radio_to_on_mtrl_000,R.drawable.abc_btn_radio_to_on_mtrl_000,
            R.drawable.abc_btn_radio_to_on_mtrl_000,R.drawable.abc_btn_radio_to_on_mtrl_000,
            R.drawable.abc_btn_radio_to_on_mtrl_000,R.drawable.abc_btn_radio_to_on_mtrl_000,
            R.drawable.abc_btn_radio_to_on_mtrl_000,R.drawable.abc_btn_radio_to_on_mtrl_000,
            R.drawable.abc_btn_radio_to_on_mtrl_000};

    /**
     * Each last field receives a copy of its row's text when that row is built. Several rows, such
     * as REV and ECT in English, are added without one.
     */
    String REV,ECT,IAT,IAC,MAPl,TP,INJ,ADV,BAT,O2,STF,LTF,IACVl,VS,lastREV,lastECT,lastIAT,lastIAC,lastMAP,lastTP,
            lastINJ,lastADV,lastBAT,lastO2,lastSTF,lastLTF,lastIACV,lastVS,lastFP,lastFAN,lastBAS,
            lastGG,lastPR,lastEVAP,lastSCS,lastMIL,lastFID,lastSTS,lastSSW,lastSS,lastMOD="",lastEOT,EOTl,lastClickEOT="",
            lastCSS,lastFD,lastTPS;

    /**
     * Decoded readings in display units, written by the data listener. They start at 0.0, so rows
     * built before the first frame show 0.0.
     */
    double vRPM,vECT_TEMP,vECT_Voltage,vIAT,vIAC,vMAP,vTP,vINJ,vADV,vBAT,vO2,vSTF,vLTF,vIACV,vFID,vSTS,vSCS,vFP,vPR,vFD,vFAN,vVS,vSSW,vMIL,vBAS,vSS,vGG,vEOT,vEVAP,vClickEOT,vCSS,vTPS;

    /**
     * Hex text of single frame bytes. These have no initial value, so they are null until the
     * first frame arrives.
     */
    public String hFID,hEVAP,hFP,hVS,hClickEOT1;

    /**
     * Each h field holds one frame byte as lower-case hex without leading zeros; for example, byte
     * 0x0A becomes "a". Names ending in 1 and 2 hold the high and low bytes of a 16-bit reading.
     */
    public String hRPM1="0";
    public String hRPM2="0";
    public String hTP_Voltage1="0";
    public String hTP_Voltage2="0";
    public String hTP_Degree1="0";
    public String hTP_Degre2="0";
    public String hECT_Voltage1="0";
    public String hECT_Voltage2="0";
    public String hECT_TEMP1="0";
    public String hECT_TEMP2="0";
    public String hIAT_Voltage1="0";
    public String hIAT_Voltage2="0";
    public String hIAT_TEMP1="0";
    public String hIAT_TEMP2="0";
    public String hMAP_Voltage1="0";
    public String hMAP_Voltage2="0";
    public String hMAP="0";
    public String hVBAT="0";
    public String hVSS="0";
    public String hINJ1="0";
    public String hINJ2="0";
    public String hADV1="0";
    public String hADV2="0";
    public String hPUL="0";
    public String hIAC1="0";
    public String hIAC2="0";
    public String hALT1="0";
    public String hALT2="0";
    public String hO2_Voltage1="0";
    public String hO2_Voltage2="0";
    public String hSTF1="0";
    public String hSTF2="0";
    public String hGG="0";
    public String hBAS="0";
    public String hSS="0";
    public String hStS="0";
    public String hSCS="0";
    public String hPOM="0";
    public String hPR="0";
    public String hSSW="0";
    public String hFIS="0";
    public String hFAN="0";
    public String hEVA = "0";
    public String hMIL="0";
    public String hBAS_Voltage1="0";
    public String hBAS_Voltage2="0";
    public String hLTF1="0";
    public String hLTF2="0";
    public String hTP1="0";
    public String hTP2="0";
    public String hVBAT1="0";
    public String hVBAT2="0";
    public String hIACV1="0";
    public String hIACV2="0";
    public String hClickEOT2="0";
    /**
     * Starts as the text "50", but MOD is parsed from hMOD only inside the listener, after a
     * received frame has overwritten it, so this start value never reaches the screen.
     */
    public String hMOD="50";
    /**
     * Status text for the on/off rows. These start as the English "Off" whatever the language
     * setting, so a Thai list built before the first frame shows "Off".
     */
    public String statusGG = "Off";
    public String statusBAS= "Off";
    public String statusSS= "Off";
    public String statusSTS= "Off";
    public String statusSCS= "Off";
    public String statusFP= "Off";
    public String statusPR= "Off";
    public String statusSSW= "Off";
    public String statusFID= "Off";
    public String statusFAN= "Off";
    public String statusEVAP= "Off";
    public String statusMIL= "Off";
    public String statusMOD="Off";

    /**
     * Integers parsed from the h strings. Each one the listener assigns lies in 0 to 255, because
     * it comes from one byte.
     */
    public int RPM1=0;
    public int RPM2=0;
    public int TP_Voltage1=0;
    public int TP_Voltage2=0;
    public int TP_Degree1=0;
    public int TP_Degre2=0;
    public int ECT_Voltage1=0;
    public int ECT_Voltage2=0;
    public int ECT_TEMP1=0;
    public int ECT_TEMP2=0;
    public int IAT_Voltage1=0;
    public int IAT_Voltage2=0;
    public int IAT_TEMP1=0;
    public int IAT_TEMP2=0;
    public int MAP_Voltage1=0;
    public int MAP_Voltage2=0;
    public int MAP=0;
    public int VBAT=0;
    public int VSS=0;
    public int INJ1=0;
    public int INJ2=0;
    public int ADV1=0;
    public int ADV2=0;
    public int PUL=0;
    public int IAC1=0;
    public int IAC2=0;
    public int ALT1=0;
    public int ALT2=0;
    public int O2_Voltage1=0;
    public int O2_Voltage2=0;
    public int STF1=0;
    public int STF2=0;
    public int GG=0;
    public int BAS=0;
    public int SS=0;
    public int StS=0;
    public int SCS=0;
    public int POM=0;
    public int PR=0;
    public int SSW=0;
    public int FIS=0;
    public int FAN=0;
    public int EVA =0;
    public int MIL=0;
    public int BAS_Voltage1=0;
    public int BAS_Voltage2=0;
    public int LTF1=0;
    public int LTF2=0;
    public int TP1=0;
    public int TP2=0;
    public int VBAT1=0;
    public int VBAT2=0;
    public int IACV=0;
    public int EOT=0;
    public int clickEOT1 = 0;
    public int clickEOT2 = 0;

    String sGG,sBAS,sSS,sSTS,sSCS,sFP,sPR,sSSW,sFID,sFAN,sEVAP,sMIL="";
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it,
     * including the polling loop, run on that thread and may touch views.
     */
    private final Handler mHandler = new Handler();

    /**
     * Replaced with a new runnable on every onResume that finds the link connected. onPause
     * removes whichever one is current.
     */
    private Runnable mTimer1;

    /**
     * The order is layout, then model header, then master list, pruning and adapter, then the
     * status thread and the data listener. The list must exist before pruning, and the adapter
     * must exist before onResume's loop calls notifyDataSetChanged.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_general_information);
        stabt = (Button) findViewById(R.id.button);
        ImageView displayImg=(ImageView)findViewById(R.id.imageView7);
        TextView txt=(TextView)findViewById(R.id.textView6);
        // Models 0 to 11 each pick a picture and a label. Any other value leaves both as the
        // layout defines them.
        if(MainActivity.Model==0)
        {
            displayImg.setImageResource(R.drawable.bigbike);
            txt.setText("Model : BigBike");
        }
        else if(MainActivity.Model==1)
        {
            displayImg.setImageResource(R.drawable.auto110s3);
            txt.setText("Model : Auto-110:S3");
        }
        else if(MainActivity.Model==2)
        {
            displayImg.setImageResource(R.drawable.auto110s4s5);
            txt.setText("Model : Auto-110:S4-5");
        }
        else if(MainActivity.Model==3)
        {
            displayImg.setImageResource(R.drawable.w110125s13);
            txt.setText("Model : Wave 110-125:S1-3");
        }
        else if(MainActivity.Model==4)
        {
            displayImg.setImageResource(R.drawable.w110125s45);
            txt.setText("Model : Wave 110-125:S4-5");
        }
        else if(MainActivity.Model==5)
        {
            displayImg.setImageResource(R.drawable.msx125);
            txt.setText("Model : MSX-125");
        }
        else if(MainActivity.Model==6)
        {
            displayImg.setImageResource(R.drawable.click125);
            txt.setText("Model : Click-125");
        }
        else if(MainActivity.Model==7)
        {
            displayImg.setImageResource(R.drawable.pcx125150);
            txt.setText("Model : PCX 125-150");
        }
        else if(MainActivity.Model==8)
        {
            displayImg.setImageResource(R.drawable.cbr150);
            txt.setText("Model : CBR-150");
        }
        else if(MainActivity.Model==9)
        {
            displayImg.setImageResource(R.drawable.beat110);
            txt.setText("Model : BEAT-110");
        }
        else if(MainActivity.Model==10)
        {
            displayImg.setImageResource(R.drawable.cb150);
            txt.setText("Model : CB-150");
        }
        else if(MainActivity.Model==11)
        {
            displayImg.setImageResource(R.drawable.verza150);
            txt.setText("Model : Verza-150");
        }

        // A fresh list is made each time the screen is created. Because the field is static, it
        // replaces the list of any earlier instance.
        list_master_parameter=new ArrayList<String>();
        listViewData=(ListView) findViewById(R.id.listView2);
        context = this;

        // A value of 0 selects the English rows and 1 the Thai rows. One of the two branches must
        // run, because the pruning below removes index 28 and would throw
        // IndexOutOfBoundsException on a list holding fewer than 29 rows.
        if(MainActivity.LANGE_FLAG==0)
        {
            // Rows are added by explicit index in ascending order, so each add appends. The
            // visible index also documents the slot number that the per-model pruning uses.
            list_master_parameter.add(0 , "Revolution Speed Engine (REV)  :  " + Double.toString(vRPM) + "  RPM");
            list_master_parameter.add(1 , "Engine Coolant Temperature Sensor (ECT)  :  " + Double.toString(vECT_TEMP) + "  °c");
            // The English EOT row prints vECT_TEMP. The Thai branch prints vEOT, which the
            // listener sets equal to vECT_TEMP, so both languages show the same number.
            list_master_parameter.add(2 , "Engine Oil Temperature Sensor (EOT) :  " + Double.toString(vECT_TEMP) + "  °c");
            list_master_parameter.add(3 , lastIAT = "Intake Air Temperature Sensor (IAT)  :  " + Double.toString(vIAT) + "  °c");
            list_master_parameter.add(4 , "Idle Air Quantity (IAC)  :  " + Double.toString(vIAC) + "  g/s");
            list_master_parameter.add(5 , lastMAP = "Manifold Absolute Pressure Sensor (MAP)  :  " + Double.toString(vMAP) + "  kPa");
            list_master_parameter.add(6 , lastTP = "Throttle Position Sensor (TPS)  :  " + Double.toString(vTP) + "  °");
            list_master_parameter.add(7 , lastINJ = "Injection Time (INJ)  :  " + Double.toString(vINJ) + "  mS");
            list_master_parameter.add(8, lastADV = "Ignition Advance (ADV)  :  " + Double.toString(vADV) + "  °");
            list_master_parameter.add(9 , lastBAT = "Battery Voltage (BAT)  :  " + Double.toString(vBAT) + "  Volt");
            list_master_parameter.add(10 , lastO2 = "Air Fuel Ratio (O2)  :  " + Double.toString(vO2) + "  ");
            list_master_parameter.add(11 , lastSTF = "Short Term Fuel Trim (STF)  :  " + Double.toString(vSTF) + "  ");
            list_master_parameter.add(12 , lastLTF = "Long Term Fuel Trim (LTF)  :  " + Double.toString(vLTF) + "  ");
            // The IACV row always prints a dash; no decoded value is placed in it.
            list_master_parameter.add(13 , lastIACV = "Intake Air Control Valve (IACV)  :  " + "-"+ "  Step");
            list_master_parameter.add(14 , lastVS = "Vehicle Speed Sensor (VS)  :  "+ Double.toString(vVS) + "  Km/Hr");
            list_master_parameter.add(15 , lastFP = "Fuel Pump (FP)  :  " + statusFP);
            list_master_parameter.add(16 , lastFAN = "FAN  :  " + statusFAN);
            list_master_parameter.add(17 , lastBAS = "Bank Angle Sensor (BAS)  :  " + statusBAS);
            list_master_parameter.add(18 , lastGG = "Gear Position indicator Blink (GG)  :  " + statusGG);
            list_master_parameter.add(19 , lastPR = "Pulsed Secondary Air Injection (PAIR)  :  " + statusPR);
            list_master_parameter.add(20 , lastEVAP = "Evaporative Emission Control System (EVAP)  :  " + statusEVAP);
            list_master_parameter.add(21 , lastSCS = "Service Check System (SCS)  :  " + statusSCS);
            list_master_parameter.add(22 , lastMIL = "Malfunction Indicator Lamp (MIL)  :  " + statusMIL);
            list_master_parameter.add(23 , lastFID = "Fast Idle Solenoid (FID)  :  " + statusFID);
            list_master_parameter.add(24 , lastSTS = "Switch Start System (STS)  :  " + statusSTS);
            list_master_parameter.add(25 , lastSSW = "Side Stand Switch (SSW)  :  " + statusSSW);
            list_master_parameter.add(26 , lastSS = "Standard System (SS)  :  " + statusSS);
            // MOD is an int, so this concatenation prints it without a decimal, e.g. 3 rather than
            // 3.0.
            list_master_parameter.add(27 , lastMOD = "Mode Altitude (MOD)  :  " + MOD);
            // The second EOT row comes from frame bytes 53 and 54. Only model 6 moves it into
            // view, into slot 2.
            list_master_parameter.add(28 , lastClickEOT = "Engine Oil Temperature Sensor (EOT)  :  " + Double.toString(vClickEOT) + "  °c");
        }
        if(MainActivity.LANGE_FLAG==1)
        {
            // Same 29 slots in the same order as the English branch, so the index-based pruning
            // works for both languages.
            list_master_parameter.add(0 , lastREV = "รอบเครื่องยนต์  :  "+ Double.toString(vRPM) + "  RPM");
            list_master_parameter.add(1 , lastECT = "อุณหภูมิน้ำหล่อเย็น  :  " + Double.toString(vECT_TEMP) + "  °c");
            list_master_parameter.add(2 , lastEOT = "อุณหภูมิน้ำมันเครื่อง  :  " + Double.toString(vEOT) + "  °c");
            list_master_parameter.add(3 , lastIAT = "อุณหภูมิอากาศภายนอก  :  " + Double.toString(vIAT) + "  °c");
            list_master_parameter.add(4 , lastIAC = "ปริมาณอากาศไอดีรอบเดินเบา  :  " + Double.toString(vIAC) + "  g/s");
            list_master_parameter.add(5 , lastMAP = "แรงดันภายในท่อร่วมไอดี  :  " + Double.toString(vMAP) + "  kPa");
            list_master_parameter.add(6 , lastTP = "ตำแหน่งลิ้นเร่ง  :  " + Double.toString(vTP) + "  °");
            list_master_parameter.add(7 , lastINJ = "ระยะเวลาการฉีดเชื้อเพลิง  :  "+ Double.toString(vINJ) + "  mS");
            list_master_parameter.add(8, lastADV = "องศาจุดระเบิด  :  " + Double.toString(vADV) + "  °");
            list_master_parameter.add(9 , lastBAT = "แรงดันแบตเตอร์รี่  :  " + Double.toString(vBAT) + "  Volt");
            list_master_parameter.add(10 , lastO2 = "ส่วนผสมระหว่างอากาศต่อน้ำมันเชื้อเพลิง  :  " + Double.toString(vO2) + "  ");
            list_master_parameter.add(11 , lastSTF = "การปรับชดเชยการฉีดน้ำมันระยะสั้น(STF)  :  " + Double.toString(vSTF) + "  ");
            list_master_parameter.add(12 , lastLTF = "การปรับชดเชยการฉีดน้ำมันระยะยาว(LTF)  :  " + Double.toString(vLTF) + "  ");
            list_master_parameter.add(13 , lastIACV = "วาล์วควบคุมรอบเดินเบา  :  "+ "-"+ "  Step");
            list_master_parameter.add(14 , lastVS = "ความเร็วรถ  :  " + Double.toString(vVS) + "  Km/Hr");
            list_master_parameter.add(15 , lastFP = "ปั๊มน้ำมันเชื้อเพลิง  :  " + statusFP);
            list_master_parameter.add(16 , lastFAN = "พัดลมระบายความร้อน  :  " + statusFAN);
            list_master_parameter.add(17 , lastBAS = "เซ็นเซอร์วัดมุมเอียง   :  " + statusBAS);
            list_master_parameter.add(18 , lastGG = "สถานะของเกียร์  :  " + statusGG);
            list_master_parameter.add(19 , lastPR = "วาล์วควบคุมบำบัดไอเสีย  :  " + statusPR);
            list_master_parameter.add(20 , lastEVAP = "วาล์วควบคุมไอระเหย  :  " + statusEVAP);
            list_master_parameter.add(21 , lastSCS = "ขั้วตรวจสอบ  :  " + statusSCS);
            list_master_parameter.add(22 , lastMIL = "หลอดไฟแสดงสถานะความผิดปกติ  :  " + statusMIL);
            list_master_parameter.add(23 , lastFID = "โซลินอยควบคุมรอบเดินเบา  :  " + statusFID);
            list_master_parameter.add(24 , lastSTS = "สถานะการทำงานของสวิทช์สตาร์ท  :  " + statusSTS);
            list_master_parameter.add(25 ,lastSSW = "สถานการทำงานของสวิทช์ขาตั้ง  :  " + statusSSW);
            list_master_parameter.add(26 , lastSS = "สถานะนอกเหนือมาตราฐาน  :  " + statusSS);
            list_master_parameter.add(27 , lastMOD = "โหมดเลือกระดับความสูง  :  " + MOD);
            list_master_parameter.add(28 , lastClickEOT = "อุณหภูมิน้ำมันเครื่อง  :  " + Double.toString(vClickEOT)+ "  °c");
        }

        {

            // Each model branch first copies rows into lower slots with set, then removes slots
            // from the highest index down. Removing in descending order keeps each later index
            // pointing at its original slot; ascending removal would shift rows and drop the wrong
            // ones. Model 0 keeps 22 rows: every slot from 0 to 22 except EOT at 2.
            if(MainActivity.Model==0)
            {
                list_master_parameter.remove(28);
                list_master_parameter.remove(27);
                list_master_parameter.remove(26);
                list_master_parameter.remove(25);
                list_master_parameter.remove(24);
                list_master_parameter.remove(23);
                list_master_parameter.remove(2);


                // Each branch builds its adapter only after pruning, so the first draw already
                // shows the model's own rows.
                customAdapter = new CustomAdapter(this, list_master_parameter);
                listViewData.setAdapter(customAdapter);
            }
            else if(MainActivity.Model==1){
               // FAN, BAS and GG at slots 16 to 18 are overwritten with SS, SCS and MIL, whose
               // original slots are removed below. Result, 14 rows: REV, EOT, TP, INJ, ADV, BAT,
               // O2, STF, LTF, IACV, FP, SS, SCS, MIL.
               list_master_parameter.set(16,list_master_parameter.get(26));
               list_master_parameter.set(17,list_master_parameter.get(21));
               list_master_parameter.set(18,list_master_parameter.get(22));

                list_master_parameter.remove(28); //EOT
                list_master_parameter.remove(27); //MOD >>REMOVE
                list_master_parameter.remove(26); //SS >> REMOVE
                list_master_parameter.remove(25); //SSW
               list_master_parameter.remove(24); //STS
               list_master_parameter.remove(23); //FID
               list_master_parameter.remove(22); //MIL
               list_master_parameter.remove(21); //SCS
               list_master_parameter.remove(20); //EVAP >>REMOVE

               list_master_parameter.remove(19); // PR >>REMOVE
               list_master_parameter.remove(14); // VS
               list_master_parameter.remove(5); //MAP
               list_master_parameter.remove(4); //IAC
               list_master_parameter.remove(3); //IAT
               list_master_parameter.remove(1); //ECT >> REMOVE
                customAdapter = new CustomAdapter(this, list_master_parameter);
                listViewData.setAdapter(customAdapter);

            }
            else if(MainActivity.Model==2){

                // Every source slot (23 to 27) lies above every target slot (16 to 20), so no copy
                // reads a slot that has already been overwritten. Result, 19 rows: REV, EOT, IAC,
                // MAP, TP, INJ, ADV, BAT, O2, STF, LTF, FP, SS, STS, SSW, FID, MOD, SCS, MIL.
                list_master_parameter.set(16,list_master_parameter.get(26));
                list_master_parameter.set(17,list_master_parameter.get(24));
                list_master_parameter.set(18,list_master_parameter.get(25));
                list_master_parameter.set(19,list_master_parameter.get(23));
                list_master_parameter.set(20,list_master_parameter.get(27));
                list_master_parameter.remove(28); //EOT
               list_master_parameter.remove(27); //MOD Remove
               list_master_parameter.remove(26); //SS Remove
               list_master_parameter.remove(25); //SSW Remove
               list_master_parameter.remove(24); //STS Remove
               list_master_parameter.remove(23); //FID Remove
               list_master_parameter.remove(14); //VS Remove
               list_master_parameter.remove(13); //IACV Remove
               list_master_parameter.remove(3); //IAT Remove
               list_master_parameter.remove(1); //ECT Remove

                customAdapter = new CustomAdapter(this, list_master_parameter);
                listViewData.setAdapter(customAdapter);
            }
            else if(MainActivity.Model==3){

                // fpRow saves FP before slot 15 is overwritten with BAS, which swaps FP and BAS.
                // The later copies read 18, 21 and 22 before any of those slots are written,
                // giving GG, SCS and MIL at 17 to 19. Twelve removes leave 17 rows.
                String fpRow = list_master_parameter.get(15);
                list_master_parameter.set(15,list_master_parameter.get(17));
                list_master_parameter.set(16,fpRow);
                list_master_parameter.set(17,list_master_parameter.get(18));
                list_master_parameter.set(18,list_master_parameter.get(21));
                list_master_parameter.set(19,list_master_parameter.get(22));
                list_master_parameter.remove(28); //EOT
               list_master_parameter.remove(27); //MOD
               list_master_parameter.remove(26); //SS
               list_master_parameter.remove(25); //SSW
               list_master_parameter.remove(24); //STS
               list_master_parameter.remove(23); //FID
               list_master_parameter.remove(22); //MIL
               list_master_parameter.remove(21); //SCS
               list_master_parameter.remove(20); //EVAP
               list_master_parameter.remove(14); //VS
               list_master_parameter.remove(13); //IACV
               list_master_parameter.remove(1); //ECT
                customAdapter = new CustomAdapter(this, list_master_parameter);
                listViewData.setAdapter(customAdapter);
            }
            else if(MainActivity.Model==4){
                // Slot 17 copies GG from 18 before 18 is overwritten with SCS; swapping these two
                // statements would put SCS in both slots. Result, 14 rows: REV, EOT, TP, INJ, ADV,
                // BAT, O2, STF, LTF, FP, MOD, GG, SCS, MIL.
                list_master_parameter.set(16,list_master_parameter.get(27)); //MOD
                list_master_parameter.set(17,list_master_parameter.get(18)); //GG
                list_master_parameter.set(18,list_master_parameter.get(21)); //SCS
                list_master_parameter.set(19,list_master_parameter.get(22)); //MIL

               list_master_parameter.remove(28); //EOT
               list_master_parameter.remove(27); //MOD
               list_master_parameter.remove(26); //SS
               list_master_parameter.remove(25); //SSW
               list_master_parameter.remove(24); //STS
               list_master_parameter.remove(23); //FID
               list_master_parameter.remove(22); //MIL
               list_master_parameter.remove(21); //SCS
               list_master_parameter.remove(20); //EVAP
               list_master_parameter.remove(14); //VS
               list_master_parameter.remove(13); //IACV
               list_master_parameter.remove(5); //MAP
               list_master_parameter.remove(4); //IAC
               list_master_parameter.remove(3); //IAT
               list_master_parameter.remove(1); //ECT
                customAdapter = new CustomAdapter(this, list_master_parameter);
                listViewData.setAdapter(customAdapter);
            }
            else if(MainActivity.Model==5){
                // Same copies and removals as model 4, so model 5 shows the same 14 rows in the
                // same order.
                list_master_parameter.set(16,list_master_parameter.get(27));
                list_master_parameter.set(17,list_master_parameter.get(18));
                list_master_parameter.set(18,list_master_parameter.get(21));
                list_master_parameter.set(19,list_master_parameter.get(22));

                list_master_parameter.remove(28); //EOT
               list_master_parameter.remove(27); //MOD
               list_master_parameter.remove(26); //SS
               list_master_parameter.remove(25); //SSW
               list_master_parameter.remove(24); //STS
               list_master_parameter.remove(23); //FID
               list_master_parameter.remove(22); //MIL
               list_master_parameter.remove(21); //SCS
               list_master_parameter.remove(20); //EVAP
               list_master_parameter.remove(14); //VS
               list_master_parameter.remove(13); //IACV
               list_master_parameter.remove(5); //MAP
               list_master_parameter.remove(4); //IAC
               list_master_parameter.remove(3); //IAT
               list_master_parameter.remove(1); //ECT
                customAdapter = new CustomAdapter(this, list_master_parameter);
                listViewData.setAdapter(customAdapter);
            }
            else if(MainActivity.Model==6){

                // Slot 2 takes the second EOT row from 28, so this model shows vClickEOT instead
                // of the coolant-based EOT. Slot 20 reads SCS from 21 before 21 receives MIL, so
                // the order of the last two copies matters. Result, 16 rows: REV, EOT, TP, INJ,
                // ADV, BAT, O2, STF, LTF, FP, SS, STS, FID, MOD, SCS, MIL.
                list_master_parameter.set(2,list_master_parameter.get(28)); //EOT
                list_master_parameter.set(16,list_master_parameter.get(26)); //SS
                list_master_parameter.set(17,list_master_parameter.get(24)); //STS
                list_master_parameter.set(18,list_master_parameter.get(23)); //FID
                list_master_parameter.set(19,list_master_parameter.get(27)); //MOD
                list_master_parameter.set(20,list_master_parameter.get(21)); //SCS
                list_master_parameter.set(21,list_master_parameter.get(22)); //MIL
               list_master_parameter.remove(28); //EOT
               list_master_parameter.remove(27); //MOD
               list_master_parameter.remove(26); //SS
               list_master_parameter.remove(25); //SSW
               list_master_parameter.remove(24); //STS
               list_master_parameter.remove(23); //FID
               list_master_parameter.remove(22); //MIL
               list_master_parameter.remove(14); //VS
               list_master_parameter.remove(13); //IACV
               list_master_parameter.remove(5); //MAP
               list_master_parameter.remove(4); //IAC
               list_master_parameter.remove(3); //IAT
               list_master_parameter.remove(1); //ECT
                customAdapter = new CustomAdapter(this, list_master_parameter);
                listViewData.setAdapter(customAdapter);
            }
            else if(MainActivity.Model==7){

                // FAN, BAS, GG and PR at slots 16 to 19 are overwritten with EVAP, STS, SCS and
                // MIL. Slot 2 is removed rather than filled from 28. Result, 19 rows: REV, ECT,
                // IAT, IAC, MAP, TP, INJ, ADV, BAT, O2, STF, LTF, IACV, VS, FP, EVAP, STS, SCS,
                // MIL.
                list_master_parameter.set(16,list_master_parameter.get(20)); //EVAP
                list_master_parameter.set(17,list_master_parameter.get(24)); //STS
                list_master_parameter.set(18,list_master_parameter.get(21)); //SCS
                list_master_parameter.set(19,list_master_parameter.get(22)); //MIL

               list_master_parameter.remove(28); //EOT
               list_master_parameter.remove(27); //MOD
               list_master_parameter.remove(26); //SS
               list_master_parameter.remove(25); //SSW
               list_master_parameter.remove(24); //STS
               list_master_parameter.remove(23); //FID
               list_master_parameter.remove(22); //MIL
               list_master_parameter.remove(21); //SCS
               list_master_parameter.remove(20); //EVAP
               list_master_parameter.remove(2); //EOT
                customAdapter = new CustomAdapter(this, list_master_parameter);
                listViewData.setAdapter(customAdapter);
            }
            else if(MainActivity.Model==8){
                // Shifts EVAP, SCS and MIL down one slot over PR. Each copy reads its source
                // before the next statement overwrites it. Result, 20 rows: REV, ECT, IAT, IAC,
                // MAP, TP, INJ, ADV, BAT, O2, STF, LTF, IACV, FP, FAN, BAS, GG, EVAP, SCS, MIL.
                list_master_parameter.set(19,list_master_parameter.get(20)); //EVAP
                list_master_parameter.set(20,list_master_parameter.get(21)); //SCS
                list_master_parameter.set(21,list_master_parameter.get(22)); //MIL

               list_master_parameter.remove(28); //EOT
               list_master_parameter.remove(27); //MOD
               list_master_parameter.remove(26); //SS
               list_master_parameter.remove(25); //SSW
               list_master_parameter.remove(24); //STS
               list_master_parameter.remove(23); //FID
               list_master_parameter.remove(22); //MIL
               list_master_parameter.remove(14); //VS
               list_master_parameter.remove(2); //EOT
                customAdapter = new CustomAdapter(this, list_master_parameter);
                listViewData.setAdapter(customAdapter);
            }
            else if(MainActivity.Model==9){
                // Slot 20 takes SCS from 21 before 21 takes MIL. Result, 16 rows: REV, EOT, TP,
                // INJ, ADV, BAT, O2, STF, LTF, FP, STS, SSW, FID, MOD, SCS, MIL.
                list_master_parameter.set(16,list_master_parameter.get(24));
                list_master_parameter.set(17,list_master_parameter.get(25));
                list_master_parameter.set(18,list_master_parameter.get(23));
                list_master_parameter.set(19,list_master_parameter.get(27));
                list_master_parameter.set(20,list_master_parameter.get(21));
                list_master_parameter.set(21,list_master_parameter.get(22));

                list_master_parameter.remove(28); //EOT
               list_master_parameter.remove(27); //MOD
               list_master_parameter.remove(26); //SS
               list_master_parameter.remove(25); //SSW
               list_master_parameter.remove(24); //STS
               list_master_parameter.remove(23); //FID
               list_master_parameter.remove(22); //MIL
               list_master_parameter.remove(14); //VS
               list_master_parameter.remove(13); //IACV
               list_master_parameter.remove(5); //MAP
               list_master_parameter.remove(4); //IAC
               list_master_parameter.remove(3); //IAT
               list_master_parameter.remove(1); //ECT
                customAdapter = new CustomAdapter(this, list_master_parameter);
                listViewData.setAdapter(customAdapter);
            }
            else if(MainActivity.Model==10){
                // SCS and MIL move down over PR and EVAP. Result, 17 rows: REV, ECT, IAT, MAP, TP,
                // INJ, ADV, BAT, O2, STF, LTF, FP, FAN, BAS, GG, SCS, MIL.
                list_master_parameter.set(19,list_master_parameter.get(21));
                list_master_parameter.set(20,list_master_parameter.get(22));

                list_master_parameter.remove(28); //EOT
               list_master_parameter.remove(27); //MOD
               list_master_parameter.remove(26); //SS
               list_master_parameter.remove(25); //SSW
               list_master_parameter.remove(24); //STS
               list_master_parameter.remove(23); //FID
               list_master_parameter.remove(22); //MIL
               list_master_parameter.remove(21); // SCS
               list_master_parameter.remove(14); //VS
               list_master_parameter.remove(13); //IACV
               list_master_parameter.remove(4); //IAC
               list_master_parameter.remove(2); //EOT
                customAdapter = new CustomAdapter(this, list_master_parameter);
                listViewData.setAdapter(customAdapter);
            }
            else if(MainActivity.Model==11){
                // BAS and GG shift down one slot over FAN, each read before it is overwritten, and
                // MOD, SCS and MIL follow. Result, 15 rows: REV, EOT, TP, INJ, ADV, BAT, O2, STF,
                // LTF, FP, BAS, GG, MOD, SCS, MIL.
                list_master_parameter.set(16,list_master_parameter.get(17));
                list_master_parameter.set(17,list_master_parameter.get(18));
                list_master_parameter.set(18,list_master_parameter.get(27));
                list_master_parameter.set(19,list_master_parameter.get(21));
                list_master_parameter.set(20,list_master_parameter.get(22));

                list_master_parameter.remove(28); //EOT
               list_master_parameter.remove(27); //MOD
               list_master_parameter.remove(26); //SS
               list_master_parameter.remove(25); //SSW
               list_master_parameter.remove(24); //STS
               list_master_parameter.remove(23); //FID
               list_master_parameter.remove(22); //MIL
               list_master_parameter.remove(21); //SCS
               list_master_parameter.remove(14); //VS
               list_master_parameter.remove(13); //IACV
               list_master_parameter.remove(5); //MAP
               list_master_parameter.remove(4); //IAC
               list_master_parameter.remove(3); //IAT
               list_master_parameter.remove(1); //ECT
                customAdapter = new CustomAdapter(this, list_master_parameter);
                listViewData.setAdapter(customAdapter);
            }


                // A worker thread whose only step is to post settext to the main thread, because
                // only that thread may change the button. It sets the label whether or not the
                // link is connected and ends right after posting.
                setBTStatus = new Thread() {
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    settext("Connected to Doctor API");
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Started at once, so the label is set shortly after onCreate, before any frame
                // arrives.
                setBTStatus.start();


                // Installs this screen's decoder on the shared link, and onDestroy clears it.
                // Decoded values reach the rows only when the polling loop next rebuilds them.
                MainActivity.bt.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
                    // This one-argument form only logs; all decoding happens in the two-argument
                    // form below.
                    public void onDataReceived(byte[] data) {
                        Log.e("DataReceived", "Testing");
                    }

                    public void onDataReceived(byte[] data, String message) {

                        // "%x" prints a negative byte as its unsigned two-digit form. For example,
                        // byte 0xC8 (-56) becomes "c8", so the parse below yields 200 rather than
                        // -56. Index 54 is read, so a frame shorter than 55 bytes is skipped.
                        if (data.length < 55) {
                            return;
                        }
                        // Each 16-bit reading arrives as a high byte followed by a low byte at the
                        // offsets read here, e.g. RPM at 3 and 4, ECT at 11 and 12, and O2 at 51
                        // and 52.
                        hRPM1 = String.format("%x", data[3]);
                        hRPM2 = String.format("%x", data[4]);
                        hECT_TEMP1 = String.format("%x", data[11]);
                        hECT_TEMP2 = String.format("%x", data[12]);
                        hIAC1 = String.format("%x", data[28]);
                        hIAC2 = String.format("%x", data[29]);
                        hIAT_TEMP1 = String.format("%x", data[15]);
                        hIAT_TEMP2 = String.format("%x", data[16]);
                        hMAP = String.format("%x", data[19]);
                        hVBAT1 = String.format("%x", data[20]);
                        hVBAT2 = String.format("%x", data[21]);
                        hO2_Voltage1 = String.format("%x", data[51]);
                        hO2_Voltage2 = String.format("%x", data[52]);
                        hINJ1 = String.format("%x", data[23]);
                        hINJ2 = String.format("%x", data[24]);
                        hADV1 = String.format("%x", data[25]);
                        hADV2 = String.format("%x", data[26]);
                        hSTF1 = String.format("%x", data[34]);
                        hSTF2 = String.format("%x", data[35]);
                        hLTF1 = String.format("%x", data[30]);
                        hLTF2 = String.format("%x", data[31]);
                        hTP1 = String.format("%x", data[7]);
                        hTP2 = String.format("%x", data[8]);
                        hIACV1 = String.format("%x", data[27]);
                        hIACV2 = String.format("%x", data[0]);
                        hVS = String.format("%x", data[22]);
                        hGG = String.format("%x", data[36]);
                        hBAS = String.format("%x", data[37]);
                        hSS = String.format("%x", data[38]);
                        hStS = String.format("%x", data[39]);
                        hSCS = String.format("%x", data[40]);
                        hFP = String.format("%x", data[41]);
                        hPR = String.format("%x", data[42]);
                        hSSW = String.format("%x", data[43]);
                        hFID = String.format("%x", data[44]);
                        hFAN = String.format("%x", data[45]);
                        hEVAP = String.format("%x", data[46]);
                        hMIL = String.format("%x", data[47]);
                        hClickEOT1 = String.format("%x", data[53]);
                        hClickEOT2 = String.format("%x", data[54]);
                        hMOD = String.format("%x", data[50]);

                        // A hex string of at most two digits always fits, so each result is 0 to
                        // 255. Worked example: bytes 0x05 and 0xDC give hRPM1 "5" and hRPM2 "dc",
                        // so RPM1 is 5 and RPM2 is 220.
                        RPM1 = Integer.parseInt(hRPM1, 16);
                        RPM2 = Integer.parseInt(hRPM2, 16);
                        ECT_TEMP1 = Integer.parseInt(hECT_TEMP1, 16);
                        ECT_TEMP2 = Integer.parseInt(hECT_TEMP2, 16);
                        IAC1 = Integer.parseInt(hIAC1, 16);
                        IAC2 = Integer.parseInt(hIAC2, 16);
                        IAT_TEMP1 = Integer.parseInt(hIAT_TEMP1, 16);
                        IAT_TEMP2 = Integer.parseInt(hIAT_TEMP2, 16);
                        // MAP is a single byte and is used directly as the kPa value, so it ranges
                        // from 0 to 255.
                        MAP = Integer.parseInt(hMAP, 16);
                        TP1 = Integer.parseInt(hTP1, 16);
                        TP2 = Integer.parseInt(hTP2, 16);
                        INJ1 = Integer.parseInt(hINJ1, 16);
                        INJ2 = Integer.parseInt(hINJ2, 16);
                        VBAT1 = Integer.parseInt(hVBAT1, 16);
                        VBAT2 = Integer.parseInt(hVBAT2, 16);
                        O2_Voltage1 = Integer.parseInt(hO2_Voltage1, 16);
                        O2_Voltage2 = Integer.parseInt(hO2_Voltage2, 16);
                        STF1 = Integer.parseInt(hSTF1, 16);
                        STF2 = Integer.parseInt(hSTF2, 16);
                        LTF1 = Integer.parseInt(hLTF1, 16);
                        LTF2 = Integer.parseInt(hLTF2, 16);
                        IACV = Integer.parseInt(hIAC1, 16);
                        ADV1 = Integer.parseInt(hADV1, 16);
                        ADV2 = Integer.parseInt(hADV2, 16);
                        // Speed is a single byte used as is, so it ranges from 0 to 255 km/h.
                        vVS = Integer.parseInt(hVS, 16);
                         clickEOT1= Integer.parseInt(hClickEOT1, 16);
                         clickEOT2=Integer.parseInt(hClickEOT2, 16);
                        // MOD is the raw byte. Each reading after it is high * 256 + low, then
                        // scaled. With RPM1 5 and RPM2 220, vRPM is 220 + 5 * 256 = 1500. ECT
                        // bytes 0x03 and 0x84 give (132 + 768) / 10 = 90.0. IAC bytes 0x01 and
                        // 0xF4 give 500 / 1000 = 0.5.
                        MOD = Integer.parseInt(hMOD, 16);

                        //REV
                        vRPM = ((RPM2) + (RPM1 * 256));
                        //ECT
                        vECT_TEMP = (((ECT_TEMP2) + (ECT_TEMP1 * 256.0)) / 10.0);
                        //IAC
                        vIAC = (((IAC1 * 256.0) + IAC2) / 1000.0);

                        //IAT
                        double vIAT_TEMP1 = IAT_TEMP1 * 256;
                        // vIAT_TEMP1 is a double, so the division by 10 keeps the fraction. For
                        // example, bytes 0x01 and 0x2C give (256 + 44) / 10 = 30.0.
                        vIAT = ((vIAT_TEMP1 + IAT_TEMP2) / 10);
                        //MAP
                        vMAP = MAP;
                        //O2
                        vO2 = (((O2_Voltage1 * 256.0) + O2_Voltage2) / 100.0);
                        //TP
                        double vTP1 = (TP1 * 256);
                        // TP1 * 256 is an int product of at most 65280, widened to double before
                        // the division, so nothing overflows or truncates. For example, bytes 0x02
                        // and 0x58 give 600 / 10 = 60.0 degrees.
                        vTP = (((vTP1) + (TP2)) / 10);
                        //INJ
                        double vINJ1 = (INJ1 * 256);
                        // Scaled by 1000. For example, bytes 0x0B and 0xB8 give 3000 / 1000 = 3.0,
                        // shown in the mS row.
                        vINJ = (((vINJ1) + (INJ2)) / 1000);//mS
                        //ADV
                        double vADV1 = (ADV1 * 256);
                        // Same 1/1000 scale. For example, bytes 0x27 and 0x10 give 10000 / 1000 =
                        // 10.0 degrees.
                        vADV = (((vADV1) + (ADV2)) / 1000);
                        //VBAT
                        double vVBAT1 = (VBAT1 * 256);
                        // Tenths of a volt. For example, bytes 0x00 and 0x8C give 140 / 10 = 14.0.
                        vBAT = (((vVBAT1) + (VBAT2)) / 10);
                        //STF
                        double vSTF1 = (STF1 * 256);
                        // Thousandths. For example, bytes 0x03 and 0xE8 give 1000 / 1000 = 1.0.
                        // LTF below uses the same scale with bytes 30 and 31.
                        vSTF = (((vSTF1) + (STF2)) / 1000);
                        //LTF
                        double vLTF1 = (LTF1 * 256);
                        vLTF = (((vLTF1) + (LTF2)) / 1000);
                        //SCS
                        vSCS = SCS;
                        //IACV
                        double vIACV1 = (IACV * 256);
                        vIACV = ((vIACV1) / 1000);
                        //EOT follows the coolant temperature
                        vEOT = vECT_TEMP;
                        // The second EOT reading, in tenths, from bytes 53 and 54. For example,
                        // 0x03 and 0x52 give 850 / 10 = 85.0.
                        double vEOT1 = (clickEOT1*256);
                        vClickEOT = (((vEOT1)+(clickEOT2))/10);

                        // A flag is On only when its byte's hex text is exactly "1", i.e. byte
                        // 0x01; 0x00, 0x02 and 0xFF all give Off. The language is checked on every
                        // frame, so status text follows the current LANGE_FLAG. Any value other
                        // than 0 or 1 leaves the previous text in place.
                        if(MainActivity.LANGE_FLAG == 0) {
                            if (hGG.equals("1")) {
                                statusGG = "On";
                            } else {
                                statusGG = "Off";
                            }

                            if (hBAS.equals("1")) {
                                statusBAS = "On";
                            } else {
                                statusBAS = "Off";
                            }

                            if (hSS.equals("1")) {
                                statusSS = "On";
                            } else {
                                statusSS = "Off";
                            }

                            if (hStS.equals("1")) {
                                statusSTS = "On";
                            } else {
                                statusSTS = "Off";
                            }

                            if (hSCS.equals("1")) {
                                statusSCS = "On";
                            } else {
                                statusSCS = "Off";
                            }

                            if (hFP.equals("1")) {
                                statusFP = "On";
                            } else {
                                statusFP = "Off";
                            }

                            if (hPR.equals("1")) {
                                statusPR = "On";
                            } else {
                                statusPR = "Off";
                            }

                            if (hSSW.equals("1")) {
                                statusSSW = "On";
                            } else {
                                statusSSW = "Off";
                            }

                            if (hFAN.equals("1")) {
                                statusFAN = "On";
                            } else {
                                statusFAN = "Off";
                            }

                            if (hFID.equals("1")) {
                                statusFID = "On";
                            } else {
                                statusFID = "Off";
                            }

                            if (hEVAP.equals("1")) {
                                statusEVAP = "On";
                            } else {
                                statusEVAP = "Off";
                            }

                            if (hMIL.equals("1")) {
                                statusMIL = "On";
                            } else {
                                statusMIL = "Off";
                            }
                        }
                        // Same checks, using the Thai strings for the two states.
                        if(MainActivity.LANGE_FLAG == 1) {
                            if (hGG.equals("1")) {
                                statusGG = "เปิด";
                            } else {
                                statusGG = "ปิด";
                            }

                            if (hBAS.equals("1")) {
                                statusBAS = "เปิด";
                            } else {
                                statusBAS = "ปิด";
                            }

                            if (hSS.equals("1")) {
                                statusSS = "เปิด";
                            } else {
                                statusSS = "ปิด";
                            }

                            if (hStS.equals("1")) {
                                statusSTS = "เปิด";
                            } else {
                                statusSTS = "ปิด";
                            }

                            if (hSCS.equals("1")) {
                                statusSCS = "เปิด";
                            } else {
                                statusSCS = "ปิด";
                            }

                            if (hFP.equals("1")) {
                                statusFP = "เปิด";
                            } else {
                                statusFP = "ปิด";
                            }

                            if (hPR.equals("1")) {
                                statusPR = "เปิด";
                            } else {
                                statusPR = "ปิด";
                            }

                            if (hSSW.equals("1")) {
                                statusSSW = "เปิด";
                            } else {
                                statusSSW = "ปิด";
                            }

                            if (hFAN.equals("1")) {
                                statusFAN = "เปิด";
                            } else {
                                statusFAN = "ปิด";
                            }

                            if (hFID.equals("1")) {
                                statusFID = "เปิด";
                            } else {
                                statusFID = "ปิด";
                            }

                            if (hEVAP.equals("1")) {
                                statusEVAP = "เปิด";
                            } else {
                                statusEVAP = "ปิด";
                            }

                            if (hMIL.equals("1")) {
                                statusMIL = "เปิด";
                            } else {
                                statusMIL = "ปิด";
                            }
                        }
                    }


                });
            }
    }

    /**
     * Long.parseLong rejects 16-digit hex values from 8000000000000000 up, so a 16-digit string is
     * split. Its first digit is shifted into the top four bits and ORed with the other 15 digits,
     * which fit in the low 60 bits. For example, "ffffffffffffffff" gives 0xF << 60 |
     * 0x0FFFFFFFFFFFFFFF = -1L. Strings of any other length go straight to Long.parseLong.
     */
    public static long parseUnsignedHex(String text) {
        if (text.length() == 16) {
            return (parseUnsignedHex(text.substring(0, 1)) << 60) | (parseUnsignedHex(text.substring(1)));
        }
        return Long.parseLong(text, 16);
    }

    /**
     * Arms the polling loop. The first tick runs 400 ms after resume.
     */
    protected void onResume() {     //Timer
        super.onResume();

        // Polling starts only if the link is up at resume time. onPause stops it either way.
        if(MainActivity.btConn){

            // Each tick requests a frame, rebuilds all 29 rows from the latest decoded fields,
            // prunes them for the model, redraws, then schedules the next tick.
            mTimer1 = new Runnable() {
                public void run() {

                    // A 64-byte request frame: 0x01 and 0x02, then MainActivity.numberModel at
                    // index 2, then zeros. The listener decodes the reply later, so a tick shows
                    // whatever was decoded before it ran, which can be the answer to an earlier
                    // request.
                    MainActivity.bt.send(new byte[]{0x01,0x02,MainActivity.numberModel,
                            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                            0x00}, true);

                    // Clears and refills the same static list object that onCreate passed to
                    // customAdapter, and the adapter is notified once the rebuild is done.
                    list_master_parameter.clear();
                    // Same 29 rows as in onCreate, now carrying the values the listener has
                    // decoded so far.
                    if(MainActivity.LANGE_FLAG==0) {
                        list_master_parameter.add(0, "Revolution Speed Engine (REV)  :  " + Double.toString(vRPM) + "  RPM");
                        list_master_parameter.add(1, "Engine Coolant Temperature Sensor (ECT)  :  " + Double.toString(vECT_TEMP) + "  °c");
                        list_master_parameter.add(2, "Engine Oil Temperature Sensor (EOT) :  " + Double.toString(vECT_TEMP) + "  °c");
                        list_master_parameter.add(3, lastIAT = "Intake Air Temperature Sensor (IAT)  :  " + Double.toString(vIAT) + "  °c");
                        list_master_parameter.add(4, "Idle Air Quantity (IAC)  :  " + Double.toString(vIAC) + "  g/s");
                        list_master_parameter.add(5, lastMAP = "Manifold Absolute Pressure Sensor (MAP)  :  " + Double.toString(vMAP) + "  kPa");
                        list_master_parameter.add(6, lastTP = "Throttle Position Sensor (TPS)  :  " + Double.toString(vTP) + "  °");
                        list_master_parameter.add(7, lastINJ = "Injection Time (INJ)  :  " + Double.toString(vINJ) + "  mS");
                        list_master_parameter.add(8, lastADV = "Ignition Advance (ADV)  :  " + Double.toString(vADV) + "  °");
                        list_master_parameter.add(9, lastBAT = "Battery Voltage (BAT)  :  " + Double.toString(vBAT) + "  Volt");
                        list_master_parameter.add(10, lastO2 = "Air Fuel Ratio (O2)  :  " + Double.toString(vO2) + "  ");
                        list_master_parameter.add(11, lastSTF = "Short Term Fuel Trim (STF)  :  " + Double.toString(vSTF) + "  ");
                        list_master_parameter.add(12, lastLTF = "Long Term Fuel Trim (LTF)  :  " + Double.toString(vLTF) + "  ");
                        list_master_parameter.add(13, lastIACV = "Intake Air Control Valve (IACV)  :  " + "-" + "  Step");
                        list_master_parameter.add(14, lastVS = "Vehicle Speed Sensor (VS)  :  " + Double.toString(vVS) + "  Km/Hr");
                        list_master_parameter.add(15, lastFP = "Fuel Pump (FP)  :  " + statusFP);
                        list_master_parameter.add(16, lastFAN = "FAN  :  " + statusFAN);
                        list_master_parameter.add(17, lastBAS = "Bank Angle Sensor (BAS)  :  " + statusBAS);
                        list_master_parameter.add(18, lastGG = "Gear Position indicator Blink (GG)  :  " + statusGG);
                        list_master_parameter.add(19, lastPR = "Pulsed Secondary Air Injection (PAIR)  :  " + statusPR);
                        list_master_parameter.add(20, lastEVAP = "Evaporative Emission Control System (EVAP)  :  " + statusEVAP);
                        list_master_parameter.add(21, lastSCS = "Service Check System (SCS)  :  " + statusSCS);
                        list_master_parameter.add(22, lastMIL = "Malfunction Indicator Lamp (MIL)  :  " + statusMIL);
                        list_master_parameter.add(23, lastFID = "Fast Idle Solenoid (FID)  :  " + statusFID);
                        list_master_parameter.add(24, lastSTS = "Switch Start System (STS)  :  " + statusSTS);
                        list_master_parameter.add(25, lastSSW = "Side Stand Switch (SSW)  :  " + statusSSW);
                        list_master_parameter.add(26, lastSS = "Standard System (SS)  :  " + statusSS);
                        list_master_parameter.add(27, lastMOD = "Mode Altitude (MOD)  :  " + MOD);
                        list_master_parameter.add(28, lastClickEOT = "Engine Oil Temperature Sensor (EOT)  :  " + Double.toString(vClickEOT)+"  °c");
                    }
                    if(MainActivity.LANGE_FLAG==1) {
                        list_master_parameter.add(0 , lastREV = "รอบเครื่องยนต์  :  "+ Double.toString(vRPM) + "  RPM");
                        list_master_parameter.add(1 , lastECT = "อุณหภูมิน้ำหล่อเย็น  :  " + Double.toString(vECT_TEMP) + "  °c");
                        list_master_parameter.add(2 , lastEOT = "อุณหภูมิน้ำมันเครื่อง  :  " + Double.toString(vEOT) + "  °c");
                        list_master_parameter.add(3 , lastIAT = "อุณหภูมิอากาศภายนอก  :  " + Double.toString(vIAT) + "  °c");
                        list_master_parameter.add(4 , lastIAC = "ปริมาณอากาศไอดีรอบเดินเบา  :  " + Double.toString(vIAC) + "  g/s");
                        list_master_parameter.add(5 , lastMAP = "แรงดันภายในท่อร่วมไอดี  :  " + Double.toString(vMAP) + "  kPa");
                        list_master_parameter.add(6 , lastTP = "ตำแหน่งลิ้นเร่ง  :  " + Double.toString(vTP) + "  °");
                        list_master_parameter.add(7 , lastINJ = "ระยะเวลาการฉีดเชื้อเพลิง  :  "+ Double.toString(vINJ) + "  mS");
                        list_master_parameter.add(8, lastADV = "องศาจุดระเบิด  :  " + Double.toString(vADV) + "  °");
                        list_master_parameter.add(9 , lastBAT = "แรงดันแบตเตอร์รี่  :  " + Double.toString(vBAT) + "  Volt");
                        list_master_parameter.add(10 , lastO2 = "ส่วนผสมระหว่างอากาศต่อน้ำมันเชื้อเพลิง  :  " + Double.toString(vO2) + "  ");
                        list_master_parameter.add(11 , lastSTF = "การปรับชดเชยการฉีดน้ำมันระยะสั้น(STF)  :  " + Double.toString(vSTF) + "  ");
                        list_master_parameter.add(12 , lastLTF = "การปรับชดเชยการฉีดน้ำมันระยะยาว(LTF)  :  " + Double.toString(vLTF) + "  ");
                        list_master_parameter.add(13 , lastIACV = "วาล์วควบคุมรอบเดินเบา  :  "+ "-"+ "  Step");
                        list_master_parameter.add(14 , lastVS = "ความเร็วรถ  :  " + Double.toString(vVS) + "  Km/Hr");
                        list_master_parameter.add(15 , lastFP = "ปั๊มน้ำมันเชื้อเพลิง  :  " + statusFP);
                        list_master_parameter.add(16 , lastFAN = "พัดลมระบายความร้อน  :  " + statusFAN);
                        list_master_parameter.add(17 , lastBAS = "เซ็นเซอร์วัดมุมเอียง   :  " + statusBAS);
                        list_master_parameter.add(18 , lastGG = "สถานะของเกียร์  :  " + statusGG);
                        list_master_parameter.add(19 , lastPR = "วาล์วควบคุมบำบัดไอเสีย  :  " + statusPR);
                        list_master_parameter.add(20 , lastEVAP = "วาล์วควบคุมไอระเหย  :  " + statusEVAP);
                        list_master_parameter.add(21 , lastSCS = "ขั้วตรวจสอบ  :  " + statusSCS);
                        list_master_parameter.add(22 , lastMIL = "หลอดไฟแสดงสถานะความผิดปกติ  :  " + statusMIL);
                        list_master_parameter.add(23 , lastFID = "โซลินอยควบคุมรอบเดินเบา  :  " + statusFID);
                        list_master_parameter.add(24 , lastSTS = "สถานะการทำงานของสวิทช์สตาร์ท  :  " + statusSTS);
                        list_master_parameter.add(25 ,lastSSW = "สถานการทำงานของสวิทช์ขาตั้ง  :  " + statusSSW);
                        list_master_parameter.add(26 , lastSS = "สถานะนอกเหนือมาตราฐาน  :  " + statusSS);
                        list_master_parameter.add(27 , lastMOD = "โหมดเลือกระดับความสูง  :  " + MOD);
                        list_master_parameter.add(28 , lastClickEOT = "อุณหภูมิน้ำมันเครื่อง  :  " + Double.toString(vClickEOT)+ "  °c");
                        // Checked only inside the Thai branch. If the link has dropped, the rows
                        // just built are replaced with zero values and off status text, in the
                        // same 29-slot order, so the pruning below still fits.
                        if(MainActivity.btConn==false) {
                            list_master_parameter.clear();
                            if (MainActivity.LANGE_FLAG == 0) {
                                list_master_parameter.add(0, "Revolution Speed Engine (REV)  :  " + Double.toString(0) + "  RPM");
                                list_master_parameter.add(1, "Engine Coolant Temperature Sensor (ECT)  :  " + Double.toString(0) + "  °c");
                                list_master_parameter.add(2, "Engine Oil Temperature Sensor (EOT) :  " + Double.toString(0) + "  °c");
                                list_master_parameter.add(3, lastIAT = "Intake Air Temperature Sensor (IAT)  :  " + Double.toString(0) + "  °c");
                                list_master_parameter.add(4, "Idle Air Quantity (IAC)  :  " + Double.toString(0) + "  g/s");
                                list_master_parameter.add(5, lastMAP = "Manifold Absolute Pressure Sensor (MAP)  :  " + Double.toString(0) + "  kPa");
                                list_master_parameter.add(6, lastTP = "Throttle Position Sensor (TPS)  :  " + Double.toString(0) + "  °");
                                list_master_parameter.add(7, lastINJ = "Injection Time (INJ)  :  " + Double.toString(0) + "  mS");
                                list_master_parameter.add(8, lastADV = "Ignition Advance (ADV)  :  " + Double.toString(0) + "  °");
                                list_master_parameter.add(9, lastBAT = "Battery Voltage (BAT)  :  " + Double.toString(0) + "  Volt");
                                list_master_parameter.add(10, lastO2 = "Air Fuel Ratio (O2)  :  " + Double.toString(0) + "  ");
                                list_master_parameter.add(11, lastSTF = "Short Term Fuel Trim (STF)  :  " + Double.toString(0) + "  ");
                                list_master_parameter.add(12, lastLTF = "Long Term Fuel Trim (LTF)  :  " + Double.toString(0) + "  ");
                                list_master_parameter.add(13, lastIACV = "Intake Air Control Valve (IACV)  :  " + "-" + "  Step");
                                list_master_parameter.add(14, lastVS = "Vehicle Speed Sensor (VS)  :  " + Double.toString(0) + "  Km/Hr");
                                list_master_parameter.add(15, lastFP = "Fuel Pump (FP)  :  " + "Off");
                                list_master_parameter.add(16, lastFAN = "FAN  :  " + "Off");
                                list_master_parameter.add(17, lastBAS = "Bank Angle Sensor (BAS)  :  " + "Off");
                                list_master_parameter.add(18, lastGG = "Gear Position indicator Blink (GG)  :  " + "Off");
                                list_master_parameter.add(19, lastPR = "Pulsed Secondary Air Injection (PAIR)  :  " + "Off");
                                list_master_parameter.add(20, lastEVAP = "Evaporative Emission Control System (EVAP)  :  " + "Off");
                                list_master_parameter.add(21, lastSCS = "Service Check System (SCS)  :  " + "Off");
                                list_master_parameter.add(22, lastMIL = "Malfunction Indicator Lamp (MIL)  :  " + "Off");
                                list_master_parameter.add(23, lastFID = "Fast Idle Solenoid (FID)  :  " + "Off");
                                list_master_parameter.add(24, lastSTS = "Switch Start System (STS)  :  " + "Off");
                                list_master_parameter.add(25, lastSSW = "Side Stand Switch (SSW)  :  " + "Off");
                                list_master_parameter.add(26, lastSS = "Standard System (SS)  :  " + "Off");
                                list_master_parameter.add(27, lastMOD = "Mode Altitude (MOD)  :  " + 0);
                                list_master_parameter.add(28, lastClickEOT = "Engine Oil Temperature Sensor (EOT)  :  " + Double.toString(0) + "  °c");
                            }
                            if (MainActivity.LANGE_FLAG == 1) {
                                list_master_parameter.add(0, lastREV = "รอบเครื่องยนต์  :  " + Double.toString(0) + "  RPM");
                                list_master_parameter.add(1, lastECT = "อุณหภูมิน้ำหล่อเย็น  :  " + Double.toString(0) + "  °c");
                                list_master_parameter.add(2, lastEOT = "อุณหภูมิน้ำมันเครื่อง  :  " + Double.toString(0) + "  °c");
                                list_master_parameter.add(3, lastIAT = "อุณหภูมิอากาศภายนอก  :  " + Double.toString(0) + "  °c");
                                list_master_parameter.add(4, lastIAC = "ปริมาณอากาศไอดีรอบเดินเบา  :  " + Double.toString(0) + "  g/s");
                                list_master_parameter.add(5, lastMAP = "แรงดันภายในท่อร่วมไอดี  :  " + Double.toString(0) + "  kPa");
                                list_master_parameter.add(6, lastTP = "ตำแหน่งลิ้นเร่ง  :  " + Double.toString(0) + "  °");
                                list_master_parameter.add(7, lastINJ = "ระยะเวลาการฉีดเชื้อเพลิง  :  " + Double.toString(0) + "  mS");
                                list_master_parameter.add(8, lastADV = "องศาจุดระเบิด  :  " + Double.toString(0) + "  °");
                                list_master_parameter.add(9, lastBAT = "แรงดันแบตเตอร์รี่  :  " + Double.toString(0) + "  Volt");
                                list_master_parameter.add(10, lastO2 = "ส่วนผสมระหว่างอากาศต่อน้ำมันเชื้อเพลิง  :  " + Double.toString(0) + "  ");
                                list_master_parameter.add(11, lastSTF = "การปรับชดเชยการฉีดน้ำมันระยะสั้น(STF)  :  " + Double.toString(0) + "  ");
                                list_master_parameter.add(12, lastLTF = "การปรับชดเชยการฉีดน้ำมันระยะยาว(LTF)  :  " + Double.toString(vLTF) + "  ");
                                list_master_parameter.add(13, lastIACV = "วาล์วควบคุมรอบเดินเบา  :  " + "-" + "  Step");
                                list_master_parameter.add(14, lastVS = "ความเร็วรถ  :  " + Double.toString(0) + "  Km/Hr");
                                list_master_parameter.add(15, lastFP = "ปั๊มน้ำมันเชื้อเพลิง  :  " + "ปิด");
                                list_master_parameter.add(16, lastFAN = "พัดลมระบายความร้อน  :  " + "ปิด");
                                list_master_parameter.add(17, lastBAS = "เซ็นเซอร์วัดมุมเอียง   :  " + "ปิด");
                                list_master_parameter.add(18, lastGG = "สถานะของเกียร์  :  " + "ปิด");
                                list_master_parameter.add(19, lastPR = "วาล์วควบคุมบำบัดไอเสีย  :  " + "ปิด");
                                list_master_parameter.add(20, lastEVAP = "วาล์วควบคุมไอระเหย  :  " + "ปิด");
                                list_master_parameter.add(21, lastSCS = "ขั้วตรวจสอบ  :  " + "ปิด");
                                list_master_parameter.add(22, lastMIL = "หลอดไฟแสดงสถานะความผิดปกติ  :  " + "ปิด");
                                list_master_parameter.add(23, lastFID = "โซลินอยควบคุมรอบเดินเบา  :  " + "ปิด");
                                list_master_parameter.add(24, lastSTS = "สถานะการทำงานของสวิทช์สตาร์ท  :  " + "ปิด");
                                list_master_parameter.add(25, lastSSW = "สถานการทำงานของสวิทช์ขาตั้ง  :  " + "ปิด");
                                list_master_parameter.add(26, lastSS = "สถานะนอกเหนือมาตราฐาน  :  " + "ปิด");
                                list_master_parameter.add(27, lastMOD = "โหมดเลือกระดับความสูง  :  " + 0);
                                list_master_parameter.add(28, lastClickEOT = "อุณหภูมิน้ำมันเครื่อง  :  " + Double.toString(0) + "  °c");
                            }
                        }
                    }
                   // A copy of the per-model pruning in onCreate. The two copies must stay
                   // identical, or the rows change layout after the first tick. Each branch relies
                   // on the list holding exactly 29 rows at this point.
                   if(MainActivity.Model==0)
                    {
                        list_master_parameter.remove(28);
                        list_master_parameter.remove(27);
                        list_master_parameter.remove(26);
                        list_master_parameter.remove(25);
                        list_master_parameter.remove(24);
                        list_master_parameter.remove(23);
                        list_master_parameter.remove(2);


                    }
                    else if(MainActivity.Model==1){
                        list_master_parameter.set(16,list_master_parameter.get(26));
                        list_master_parameter.set(17,list_master_parameter.get(21));
                        list_master_parameter.set(18,list_master_parameter.get(22));

                        list_master_parameter.remove(28); //EOT
                        list_master_parameter.remove(27); //MOD >>REMOVE
                        list_master_parameter.remove(26); //SS >> REMOVE
                        list_master_parameter.remove(25); //SSW
                        list_master_parameter.remove(24); //STS
                        list_master_parameter.remove(23); //FID
                        list_master_parameter.remove(22); //MIL
                        list_master_parameter.remove(21); //SCS
                        list_master_parameter.remove(20); //EVAP >>REMOVE

                        list_master_parameter.remove(19); // PR >>REMOVE
                        list_master_parameter.remove(14); // VS
                        list_master_parameter.remove(5); //MAP
                        list_master_parameter.remove(4); //IAC
                        list_master_parameter.remove(3); //IAT
                        list_master_parameter.remove(1); //ECT >> REMOVE


                    }
                    else if(MainActivity.Model==2){

                        list_master_parameter.set(16,list_master_parameter.get(26));
                        list_master_parameter.set(17,list_master_parameter.get(24));
                        list_master_parameter.set(18,list_master_parameter.get(25));
                        list_master_parameter.set(19,list_master_parameter.get(23));
                        list_master_parameter.set(20,list_master_parameter.get(27));
                        list_master_parameter.remove(28); //EOT
                        list_master_parameter.remove(27); //MOD Remove
                        list_master_parameter.remove(26); //SS Remove
                        list_master_parameter.remove(25); //SSW Remove
                        list_master_parameter.remove(24); //STS Remove
                        list_master_parameter.remove(23); //FID Remove
                        list_master_parameter.remove(14); //VS Remove
                        list_master_parameter.remove(13); //IACV Remove
                        list_master_parameter.remove(3); //IAT Remove
                        list_master_parameter.remove(1); //ECT Remove
                    }
                    else if(MainActivity.Model==3){

                        // As in onCreate, fpRow holds FP across the overwrite of slot 15.
                        String fpRow = list_master_parameter.get(15);
                        list_master_parameter.set(15,list_master_parameter.get(17));
                        list_master_parameter.set(16,fpRow);
                        list_master_parameter.set(17,list_master_parameter.get(18));
                        list_master_parameter.set(18,list_master_parameter.get(21));
                        list_master_parameter.set(19,list_master_parameter.get(22));
                        list_master_parameter.remove(28); //EOT
                        list_master_parameter.remove(27); //MOD
                        list_master_parameter.remove(26); //SS
                        list_master_parameter.remove(25); //SSW
                        list_master_parameter.remove(24); //STS
                        list_master_parameter.remove(23); //FID
                        list_master_parameter.remove(22); //MIL
                        list_master_parameter.remove(21); //SCS
                        list_master_parameter.remove(20); //EVAP
                        list_master_parameter.remove(14); //VS
                        list_master_parameter.remove(13); //IACV
                        list_master_parameter.remove(1); //ECT

                    }
                    else if(MainActivity.Model==4){
                        list_master_parameter.set(16,list_master_parameter.get(27)); //MOD
                        list_master_parameter.set(17,list_master_parameter.get(18)); //GG
                        list_master_parameter.set(18,list_master_parameter.get(21)); //SCS
                        list_master_parameter.set(19,list_master_parameter.get(22)); //MIL

                        list_master_parameter.remove(28); //EOT
                        list_master_parameter.remove(27); //MOD
                        list_master_parameter.remove(26); //SS
                        list_master_parameter.remove(25); //SSW
                        list_master_parameter.remove(24); //STS
                        list_master_parameter.remove(23); //FID
                        list_master_parameter.remove(22); //MIL
                        list_master_parameter.remove(21); //SCS
                        list_master_parameter.remove(20); //EVAP
                        list_master_parameter.remove(14); //VS
                        list_master_parameter.remove(13); //IACV
                        list_master_parameter.remove(5); //MAP
                        list_master_parameter.remove(4); //IAC
                        list_master_parameter.remove(3); //IAT
                        list_master_parameter.remove(1); //ECT

                    }
                    else if(MainActivity.Model==5){
                        list_master_parameter.set(16,list_master_parameter.get(27));
                        list_master_parameter.set(17,list_master_parameter.get(18));
                        list_master_parameter.set(18,list_master_parameter.get(21));
                        list_master_parameter.set(19,list_master_parameter.get(22));

                        list_master_parameter.remove(28); //EOT
                        list_master_parameter.remove(27); //MOD
                        list_master_parameter.remove(26); //SS
                        list_master_parameter.remove(25); //SSW
                        list_master_parameter.remove(24); //STS
                        list_master_parameter.remove(23); //FID
                        list_master_parameter.remove(22); //MIL
                        list_master_parameter.remove(21); //SCS
                        list_master_parameter.remove(20); //EVAP
                        list_master_parameter.remove(14); //VS
                        list_master_parameter.remove(13); //IACV
                        list_master_parameter.remove(5); //MAP
                        list_master_parameter.remove(4); //IAC
                        list_master_parameter.remove(3); //IAT
                        list_master_parameter.remove(1); //ECT

                    }
                    else if(MainActivity.Model==6){

                        // As in onCreate, slot 20 must read SCS from 21 before slot 21 is
                        // overwritten with MIL.
                        list_master_parameter.set(2,list_master_parameter.get(28)); //EOT
                        list_master_parameter.set(16,list_master_parameter.get(26)); //SS
                        list_master_parameter.set(17,list_master_parameter.get(24)); //STS
                        list_master_parameter.set(18,list_master_parameter.get(23)); //FID
                        list_master_parameter.set(19,list_master_parameter.get(27)); //MOD
                        list_master_parameter.set(20,list_master_parameter.get(21)); //SCS
                        list_master_parameter.set(21,list_master_parameter.get(22)); //MIL

                        list_master_parameter.remove(28); //EOT
                        list_master_parameter.remove(27); //MOD
                        list_master_parameter.remove(26); //SS
                        list_master_parameter.remove(25); //SSW
                        list_master_parameter.remove(24); //STS
                        list_master_parameter.remove(23); //FID
                        list_master_parameter.remove(22); //MIL
                        list_master_parameter.remove(14); //VS
                        list_master_parameter.remove(13); //IACV
                        list_master_parameter.remove(5); //MAP
                        list_master_parameter.remove(4); //IAC
                        list_master_parameter.remove(3); //IAT
                        list_master_parameter.remove(1); //ECT

                    }
                    else if(MainActivity.Model==7){

                        list_master_parameter.set(16,list_master_parameter.get(20)); //EVAP
                        list_master_parameter.set(17,list_master_parameter.get(24)); //STS
                        list_master_parameter.set(18,list_master_parameter.get(21)); //SCS
                        list_master_parameter.set(19,list_master_parameter.get(22)); //MIL

                        list_master_parameter.remove(28); //EOT
                        list_master_parameter.remove(27); //MOD
                        list_master_parameter.remove(26); //SS
                        list_master_parameter.remove(25); //SSW
                        list_master_parameter.remove(24); //STS
                        list_master_parameter.remove(23); //FID
                        list_master_parameter.remove(22); //MIL
                        list_master_parameter.remove(21); //SCS
                        list_master_parameter.remove(20); //EVAP
                        list_master_parameter.remove(2); //EOT
                    }
                    else if(MainActivity.Model==8){
                        list_master_parameter.set(19,list_master_parameter.get(20)); //EVAP
                        list_master_parameter.set(20,list_master_parameter.get(21)); //SCS
                        list_master_parameter.set(21,list_master_parameter.get(22)); //MIL

                        list_master_parameter.remove(28); //EOT
                        list_master_parameter.remove(27); //MOD
                        list_master_parameter.remove(26); //SS
                        list_master_parameter.remove(25); //SSW
                        list_master_parameter.remove(24); //STS
                        list_master_parameter.remove(23); //FID
                        list_master_parameter.remove(22); //MIL
                        list_master_parameter.remove(14); //VS
                        list_master_parameter.remove(2); //EOT
                    }
                    else if(MainActivity.Model==9){
                        list_master_parameter.set(16,list_master_parameter.get(24));
                        list_master_parameter.set(17,list_master_parameter.get(25));
                        list_master_parameter.set(18,list_master_parameter.get(23));
                        list_master_parameter.set(19,list_master_parameter.get(27));
                        list_master_parameter.set(20,list_master_parameter.get(21));
                        list_master_parameter.set(21,list_master_parameter.get(22));

                        list_master_parameter.remove(28); //EOT
                        list_master_parameter.remove(27); //MOD
                        list_master_parameter.remove(26); //SS
                        list_master_parameter.remove(25); //SSW
                        list_master_parameter.remove(24); //STS
                        list_master_parameter.remove(23); //FID
                        list_master_parameter.remove(22); //MIL
                        list_master_parameter.remove(14); //VS
                        list_master_parameter.remove(13); //IACV
                        list_master_parameter.remove(5); //MAP
                        list_master_parameter.remove(4); //IAC
                        list_master_parameter.remove(3); //IAT
                        list_master_parameter.remove(1); //ECT
                    }
                    else if(MainActivity.Model==10){
                        list_master_parameter.set(19,list_master_parameter.get(21));
                        list_master_parameter.set(20,list_master_parameter.get(22));

                        list_master_parameter.remove(28); //EOT
                        list_master_parameter.remove(27); //MOD
                        list_master_parameter.remove(26); //SS
                        list_master_parameter.remove(25); //SSW
                        list_master_parameter.remove(24); //STS
                        list_master_parameter.remove(23); //FID
                        list_master_parameter.remove(22); //MIL
                        list_master_parameter.remove(21); // SCS
                        list_master_parameter.remove(14); //VS
                        list_master_parameter.remove(13); //IACV
                        list_master_parameter.remove(4); //IAC
                        list_master_parameter.remove(2); //EOT
                    }
                    else if(MainActivity.Model==11){
                        list_master_parameter.set(16,list_master_parameter.get(17));
                        list_master_parameter.set(17,list_master_parameter.get(18));
                        list_master_parameter.set(18,list_master_parameter.get(27));
                        list_master_parameter.set(19,list_master_parameter.get(21));
                        list_master_parameter.set(20,list_master_parameter.get(22));

                        list_master_parameter.remove(28); //EOT
                        list_master_parameter.remove(27); //MOD
                        list_master_parameter.remove(26); //SS
                        list_master_parameter.remove(25); //SSW
                        list_master_parameter.remove(24); //STS
                        list_master_parameter.remove(23); //FID
                        list_master_parameter.remove(22); //MIL
                        list_master_parameter.remove(21); //SCS
                        list_master_parameter.remove(14); //VS
                        list_master_parameter.remove(13); //IACV
                        list_master_parameter.remove(5); //MAP
                        list_master_parameter.remove(4); //IAC
                        list_master_parameter.remove(3); //IAT
                        list_master_parameter.remove(1); //ECT
                    }

                    // Runs on the main thread through mHandler, so the adapter can redraw the list
                    // view directly.
                    customAdapter.notifyDataSetChanged();


                    // Reposts itself, so each tick starts at least 400 ms after the previous run
                    // ends. This continues until onPause removes it.
                    mHandler.postDelayed(this, 400);
                }
            };
            mHandler.postDelayed(mTimer1, 400);

        }
    }

    protected void onPause() {
        super.onPause();
        // Only the pending run of the current mTimer1 is removed. That is enough, because the
        // runnable is posted again only from inside its own run. It is removed even when the link
        // has dropped since onResume started it.
        mHandler.removeCallbacks(mTimer1);
        if (MainActivity.btConn) {
            // setBTStatus is always created in onCreate, so it is non-null here. Interrupting it
            // after it has finished has no effect.
            setBTStatus.interrupt();
        }
    }

    /**
     * Changes a view, so callers off the main thread must post it, as setBTStatus does through
     * runOnUiThread.
     */
    public void settext(String s) {
        stabt.setText(s);
    }

    @Override
    protected void onStart() {
    super.onStart();

        // If Bluetooth is off, the system is asked to turn it on, with request code 385. If
        // Bluetooth is on but the link service is not available yet, the service is set up and
        // started and the button handler is attached. setup is called only on that path, so the
        // click handler is not set when the service is already available at start.
        if(!MainActivity.bt.isBluetoothEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 385);
        } else {
            if(!MainActivity.bt.isServiceAvailable()) {
                MainActivity.bt.setupService();
                MainActivity.bt.startService(false);
                setup();
            }
        }
    }

    /**
     * The click sends nothing over the link despite its log text; it only opens the ModelListview
     * screen.
     */
    public void setup() {
        stabt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("SendData","Try to send");
                Intent i = new Intent (getApplicationContext(),ModelListview.class);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The link is static and outlives this screen, so it drops this screen's listener.
        MainActivity.bt.setOnDataReceivedListener(null);
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_general_information,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // action_settings is consumed with no action, and any other item goes to the default
        // handling.
        int id = item.getItemId();
        if(id == R.id.action_settings){
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
