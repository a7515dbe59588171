/*
 * Draws a round dial with twelve label positions and a red needle, and moves the needle one degree
 * per frame by rotating a shared Matrix. onMeasure must run before onDraw, because it sets the
 * centre, radius, needle path and hub shader from the measured size. onDraw advances the
 * needleAngle/flag state, which also sets RPM_VALUE. It then draws the face and debug text
 * unrotated, and applies the matrix to the needle and hub only. Each draw asks for another, so the
 * animation is driven by redrawing.
 */
package com.Ralderio.srk.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class GaugeView extends View {

	private Paint linePaint;
	private Paint needleScrewPaint;
	private Paint Border;
	private Paint labelPaint;
	private Paint showText;
	private Path linePath;
	private Path BorderPath;
	float centerX, centerY, radius, width, height;
	private int framePerSeconds = 100;
	private long animationDuration = 10000;
	private double speed = 0;
	private double PI = Math.PI;
	private double PI2 = 2 * Math.PI;
	private long startTime = System.currentTimeMillis();
	/**
	 * Degrees the needle has moved clockwise from the '0' label; while counting up, the matrix
	 * rotation equals needleAngle minus 30.
	 */
	float needleAngle = 0;
	double RPM_VALUE;
	boolean start;
	/**
	 * 0 counts needleAngle up, 1 counts it down, and any other value leaves the needle where it
	 * is.
	 */
	int flag;
	private Matrix matrix;
	int cX, cY;

	/**
	 * Use as view
	 * 
	 * @param context
	 */
	public GaugeView(Context context) {
		super(context);
		// The matrix must exist before the first onDraw rotates it; it adds up rotation across
		// frames and is not reset here.
		matrix = new Matrix();
		postInvalidate();init();
		
	}

	/**
	 * Use as XML layout
	 * 
	 * @param context
	 * @param attrs
	 */
	public GaugeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		matrix = new Matrix();
		postInvalidate();
		init();
	}

	public GaugeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		matrix = new Matrix();
		postInvalidate();
		init();
	}

	/**
	 * Resets the needle state so the first draw applies the starting -30° offset. The hub shader
	 * made here is replaced in onMeasure once the centre is known.
	 */
	private void init() {
		needleAngle = 0;
		start = true;
		flag = 0;
		RPM_VALUE = 0;
		// paint for the needle
		linePaint = new Paint();
		linePaint.setColor(0xFFFF0000);
		linePaint.setStyle(Style.FILL_AND_STROKE);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(5f);
		linePaint.setShadowLayer(8f, 0.1f, 0.1f, Color.BLUE);
		linePath = new Path();

		// paint for center screw
		needleScrewPaint = new Paint();
		needleScrewPaint.setColor(0xFF000000);
		needleScrewPaint.setAntiAlias(true);
		needleScrewPaint.setShader(new RadialGradient(130f, 50f, 10f,
				Color.DKGRAY, Color.BLACK, Shader.TileMode.CLAMP));

		Border = new Paint();
		Border.setColor(0xFF000000);
		Border.setStrokeWidth(5f);
		Border.setStyle(Style.FILL);
		Border.setAntiAlias(true);
		labelPaint = new Paint();
		labelPaint.setColor(Color.WHITE);
		labelPaint.setStrokeWidth(5f);
		labelPaint.setStyle(Style.STROKE);
		labelPaint.setAntiAlias(true);
		labelPaint.setTextSize(40);
		showText = new Paint();
		showText.setColor(Color.BLUE);
		showText.setTextSize(30);
		Border.setStrokeWidth(5f);
		showText.setStyle(Style.FILL);
		showText.setAntiAlias(true);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Integer halves, so a width of 1081 gives centerX 540.
		centerX = (width / 2);
		centerY = (height / 2);
		this.width = width;
		this.height = height;
		// The hub's shading is centred on the hub, which onDraw draws at the view's centre.
		needleScrewPaint.setShader(new RadialGradient(centerX, centerY, 10f,
				Color.DKGRAY, Color.BLACK, Shader.TileMode.CLAMP));

		linePath.reset();
		// Needle outline before rotation: a tail 50 px right of centre, widening to 10 px either
		// side 80 px left of it, and a tip at absolute x = 20, so it points to 180°. A 20 px hub
		// circle is added.
		linePath.moveTo(centerX + 50, centerY);
		linePath.lineTo(centerX - 80, centerY + 10);
		linePath.lineTo(20, centerY);
		linePath.lineTo(centerX - 80, centerY - 10);
		linePath.lineTo(centerX + 50, centerY);
		linePath.addCircle(centerX, centerY, 20, Direction.CW);
		linePath.close();
		// The dial fits the shorter side.
		if (this.width > this.height) {
			this.radius = (this.height / 2);

		} else {
			this.radius = (this.width / 2);

		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long elapsed = System.currentTimeMillis() - startTime;
		if (start) {
			// Turns the leftward needle 30° anticlockwise to 150°, where the '0' label sits (i = 5
			// below).
			matrix.postRotate(-30, centerX, centerY);
			start = false;
		}

		// Counting down, the needle turns back 1° per frame. When needleAngle reaches 0, the flag
		// returns to 0 but this frame still steps it to -1.
		if (flag == 1) {
			if (needleAngle == 0) {
				flag = 0;
			}
			// create some animation
			matrix.postRotate(-1, centerX, centerY);
			// 30° of travel per 1000 RPM, so needleAngle 90 gives 3000.
			RPM_VALUE = Math.round((1000 * needleAngle) / 30);
			needleAngle -= 1;

		} else {
			if (flag == 0) {
				// These checks run before the step. At needleAngle 210 the flag becomes 2, yet
				// this frame still moves to 211. After that neither branch runs and the needle
				// holds.
				if (needleAngle == 240) {
					flag = 1;
				} else if (needleAngle == 210) {
					flag = 2;
				}
				// create some animation
				matrix.postRotate(1, centerX, centerY);
				// Uses the angle before this step, so needleAngle 30 gives 1000, matching the '1'
				// label.
				RPM_VALUE = ((1000 * needleAngle) / 30);
				needleAngle += 1;
			}
		}

		// draw border
		canvas.drawCircle(centerX, centerY, radius, Border);

		int labelValue = 0;
		// Twelve positions 30° apart, 50 px inside the rim. Angle 0 is 3 o'clock, and because
		// screen y grows downward the angles run clockwise. Labels go from '0' at 150° round to
		// '8' at 30°, so each label is 30°, or 1000 RPM, from the next.
		for (int i = 0; i < 12; i++) {
			double angle = PI2 * i / 12;
			int cX = (int) (Math.round(centerX + (radius - 50)
					* Math.cos(angle)));
			int cY = (int) Math.round(centerY + (radius - 50)
					* Math.sin(angle));

			switch (i) {

			case 0:
				canvas.drawText("7", cX, cY, labelPaint);
				labelValue = 7;
				break;
			case 1:
				canvas.drawText("8", cX, cY, labelPaint);
				labelValue = 8;
				break;
			case 2:
				canvas.drawText("", cX, cY, labelPaint);
				labelValue = 9;
				break;
			case 3:
				canvas.drawText("", cX, cY, labelPaint);
				labelValue = 9;
				break;
			case 4:
				// Position 4, at 120°, shows the live RPM and needleAngle - 1, which is the angle
				// RPM_VALUE was computed from while counting up.
				canvas.drawText("RPM  " + RPM_VALUE+" a"+(needleAngle-1), cX, cY, labelPaint);
				labelValue = 10;
			break;
			
			case 5:
				canvas.drawText("0", cX, cY, labelPaint);
				labelValue = 0;
				break;
			case 6:
				canvas.drawText("1", cX, cY, labelPaint);
				labelValue = 1;
				break;
			case 7:
				canvas.drawText("2", cX, cY, labelPaint);
				labelValue = 2;
				break;
			case 8:
				canvas.drawText("3", cX, cY, labelPaint);
				labelValue = 3;
				break;
			case 9:
				canvas.drawText("4", cX, cY, labelPaint);
				labelValue = 4;
				break;
			case 10:
				canvas.drawText("5", cX, cY, labelPaint);
				labelValue = 5;
				break;
			case 11:
				canvas.drawText("6", cX, cY, labelPaint);
				labelValue = 6;
				break;
				
			}
			// One debug line per position, 30 px apart from y = 70.
			canvas.drawText("(cX= " + cX + " (cY = " + cY + " i=" + i +

					" ccc=" + labelValue, 200, ((i * 30) + 70), showText);
		}
		double zeroAngle = 5 * PI / 6;
		int cY = (int) Math.round(centerY + radius
				* Math.sin(zeroAngle));
		canvas.drawText("centerX " + centerX

		+ ") (centerY= " + centerY +

		") (cY = " + cY, 10, 30, showText);

		// More debug values: the y of the label circle at 330° and 150°.
		int ccXx = (int) Math.round(centerY + (radius - 50)
				* Math.sin(PI2 * 11 / 12));

		int cYx = (int) Math.round(centerY + (radius - 50)
				* Math.sin(PI2 * 5 / 12));

		canvas.drawText( "(centerY= " + ccXx
				
				+ "(cX = " + cYx
				
				 , 10, 50, showText);
		// Everything drawn after this is rotated by the accumulated needle angle; the face above
		// is not.
		canvas.concat(matrix);

		canvas.drawPath(linePath, linePaint);

		// draw point in center of gauge
		canvas.drawCircle(centerX, (centerY + 2.5f), 15f, needleScrewPaint);

		// Delayed redraws every 10000 / 100 = 100 ms are only requested in the first 10 s after
		// construction. invalidate() below asks for a redraw on every frame anyway, so the
		// stepping goes on after that.
		if (elapsed < animationDuration) {
			postInvalidateDelayed(animationDuration / framePerSeconds);
		}
		Log.e("animationDuration", needleAngle + " flag " + flag + " RPM_VALUE"
				+ RPM_VALUE + "(60 * (1000/30)" + 2000.0);

		invalidate();
	}

}
