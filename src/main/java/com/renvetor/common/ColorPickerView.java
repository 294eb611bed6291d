/*
 * Draws an HSV picker and handles touches on it: a vertical hue bar, a saturation/value square
 * tinted with the current hue, and the original and new colors side by side. The constructor
 * scales a 340 by 340 layout to the available space and writes the size, scale and padding back
 * into the ColorDialog, where ColorGridView reads them. Touches update hsv and the dialog's
 * newColor and then invalidate; onDraw paints everything from hsv. The square goes through an
 * off-screen bitmap when one can be allocated, otherwise straight to the canvas, with gradients
 * built in the matching coordinates.
 */
package com.renvetor.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.acra.ACRA;

class ColorPickerView extends View {
	final ColorDialog picker;
	Paint fillPaint = new Paint();
	Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Current color as hue 0 to 360, saturation 0 to 1 and value 0 to 1; both cursors are placed
	 * from it.
	 */
	float[] hsv = new float[3];
	/**
	 * 0 with no drag active, 1 while dragging on the hue bar, 2 while dragging in the square, so a
	 * drag stays with the control it started on.
	 */
	int touchMode;
	int cursorX = 0;
	int cursorY = 0;

	/**
	 * Scratch HSV with saturation and value fixed at 1, giving the pure hue for the bar and the
	 * square's gradient.
	 */
	float[] hueHsv = new float[3];

	int hueLeft;
	int hueRight;
	int hueTop;
	int hueBottom;

	int satLeft;
	int satRight;
	int satTop;
	int satBottom;

	int oldColorLeft;
	int oldColorRight;
	int oldColorTop;
	int oldColorBottom;

	int newColorLeft;
	int newColorRight;
	int newColorTop;
	int newColorBottom;
	
	boolean useBuffer;
	Bitmap buffer;
	Canvas bufferCanvas;
	LinearGradient valueGradient;
	Shader hueGradient;

	ColorPickerView(ColorDialog picker, Context context) {
		super(context);
		this.picker = picker;
		
		int initW = picker.availableWidth;
		int initH = picker.availableHeight;
		// Falls back to the whole display when no usable space is given.
		if (initW <= 0 || initH <= 0) {
			Display display = ((WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				initW = display.getWidth();
				initH = display.getHeight();
		}
		// Leaves a 60-pixel margin, plus room for header and footer on the height; if nothing is
		// left, 200 by 200 is used.
		initW = initW - 60;
		initH = initH - (picker.headerHeight + 60 + picker.footerHeight);
		if (initW <= 0 || initH <= 0) {
			initW = 200;
			initH = 200;
		}
		picker.viewWidth = 340;
		picker.viewHeight = 340;
		picker.scale = initW / (float) picker.viewWidth;
		// The smaller ratio wins so the layout fits both ways. Example: 1020 by 1660 gives 3.0
		// against about 4.88, so scale is 3.0, the view is 1020 by 1020 and padding 60.
		if (initW / (float) picker.viewWidth > initH / (float) picker.viewHeight) {
			picker.scale = initH / (float) picker.viewHeight;
		}
		picker.viewWidth *= picker.scale;
		picker.viewHeight *= picker.scale;
		picker.padding = (int) (20 * picker.scale);

		hueLeft = picker.padding;
		hueRight = hueLeft + (int) (40 * picker.scale);
		hueTop = picker.padding;
		hueBottom = hueTop + (int) (240 * picker.scale);

		satLeft = hueRight + picker.padding;
		satRight = satLeft + (int) (240 * picker.scale);
		satTop = hueTop;
		satBottom = hueBottom;
		// The two preview boxes split the width left after three 20-unit gaps. At scale 3.0, (1020
		// - 180) / 2 = 420, so the old box spans 60 to 480 and the new one 540 to 960.
		int previewWidth = (int) ((picker.viewWidth - 60 * picker.scale) / 2);

		oldColorLeft = hueLeft;
		oldColorRight = hueLeft + previewWidth;
		oldColorTop = (int) (satBottom + 20 * picker.scale);
		oldColorBottom = (int) (oldColorTop + 40 * picker.scale);
		newColorLeft = satRight - previewWidth;
		newColorRight = satRight;
		newColorTop = oldColorTop;
		newColorBottom = oldColorBottom;

		picker.newColor = picker.originalColor;
		Color.colorToHSV(picker.originalColor, hsv);
		hueHsv[0] = hsv[0];
		hueHsv[1] = 1;
		hueHsv[2] = 1;
		fillPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(16 * picker.scale);
		textPaint.setTextScaleX(1.2f);
		strokePaint.setStrokeWidth(1);
		strokePaint.setColor(0xFFFFFFFF);
		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setAntiAlias(true);
		fillPaint.setDither(false);
		
		Config bufferConfig = Bitmap.Config.ARGB_8888;
		try {
			// The bitmap covers only the square, so the buffered gradients start at 0,0 rather
			// than at satLeft, satTop.
			buffer = Bitmap.createBitmap(satRight - satLeft, satBottom - satTop, bufferConfig);
			bufferCanvas = new Canvas(buffer);
			useBuffer = true;
		} catch (OutOfMemoryError e) {
			// creating the bitmap may fail with OutOfMemoryError; draw directly then
			buffer = null;
			useBuffer = false;
			e.printStackTrace();
			ACRA.getErrorReporter().handleSilentException(e);
		}
		if (useBuffer) {
			valueGradient = new LinearGradient(0, 0, 0, satBottom - satTop, 0xFFFFFFFF, 0xFF000000, TileMode.CLAMP);
		} else {
			valueGradient = new LinearGradient(satLeft, satTop, satLeft, satBottom, 0xFFFFFFFF, 0xFF000000, TileMode.CLAMP);
		}
		if (useBuffer) {
			// Multiplying this white-to-hue ramp with the vertical white-to-black ramp gives white
			// at top left, the pure hue at top right and black along the bottom.
			hueGradient = new LinearGradient(0, 0, satRight - satLeft, 0, 0xFFFFFFFF, Color.HSVToColor(hueHsv), TileMode.CLAMP);
		} else {
			hueGradient = new LinearGradient(satLeft, satTop, satRight, satTop, 0xFFFFFFFF, Color.HSVToColor(hueHsv), TileMode.CLAMP);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.setMeasuredDimension(picker.viewWidth, picker.viewHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawHueBar(canvas);
		drawHueCursor(canvas);
		drawSatSquare(canvas);
		// Unbuffered drawing leaves the shader on fillPaint; clearing it makes the preview boxes
		// flat colors.
		fillPaint.setShader(null);
		// Draw the old and new colors side-by-side
		drawPreview(canvas);
		drawSatCursor(canvas);
	}

	private void drawPreview(Canvas canvas) {
		fillPaint.setStyle(Paint.Style.FILL);
		{
			// Draw the old color
			fillPaint.setColor(picker.originalColor);
			canvas.drawRect(oldColorLeft, oldColorTop, oldColorRight,
					oldColorBottom, fillPaint);
		}
		{
			// Draw the new color
			fillPaint.setColor(picker.newColor);
			canvas.drawRect(newColorLeft, newColorTop, newColorRight,
					newColorBottom, fillPaint);
		}
		Path p = new Path();
		p.setFillType(Path.FillType.EVEN_ODD);
		// Triangle pointing from the old box to the new one: tip padding / 4 left of the new box,
		// base padding / 3 above and below the middle.
		p.moveTo(newColorLeft - picker.padding / 4, (oldColorTop + oldColorBottom) / 2);
		p.lineTo(oldColorRight + picker.padding / 4, (oldColorTop + oldColorBottom) / 2 
				- picker.padding / 3);
		p.lineTo(oldColorRight + picker.padding / 4, (oldColorTop + oldColorBottom) / 2 
				+ picker.padding / 3);
		p.lineTo(newColorLeft - picker.padding / 4, (oldColorTop + oldColorBottom) / 2);
		p.close();
		canvas.drawPath(p, strokePaint);
	}

	private void drawHueCursor(Canvas canvas) {
		// Calculate the approximate position for the hue
		int posY = (int) ((hsv[0] / 360.f) * (hueBottom - hueTop - 1) + hueTop);
		Path p = new Path();
		p.setFillType(Path.FillType.EVEN_ODD);
		p.moveTo(hueLeft + 5, posY);
		p.lineTo(hueLeft - 5, posY - 5);
		p.lineTo(hueLeft - 5, posY + 5);
		p.lineTo(hueLeft + 5, posY);
		p.close();
		canvas.drawPath(p, strokePaint);
	}

	private void drawSatCursor(Canvas canvas) {
		// Calculate the approximate position for the saturation/value
		cursorX = (int) (satLeft + hsv[1]
				* (satRight - satLeft - 1));
		cursorY = (int) (satTop + (1 - hsv[2])
				* (satBottom - satTop - 1));
		fillPaint.setStyle(Paint.Style.STROKE);
		fillPaint.setStrokeWidth(2.f);
		fillPaint.setColor(0xFFFFFFFF);
		canvas.drawCircle(cursorX, cursorY, 6, fillPaint);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	private void drawHueBar(Canvas canvas) {
		// Draw the hue bar line by line
		float b = hueBottom - hueTop - 1;
		for (int i = hueTop; i < hueBottom; i++) {
			// One line per pixel row; the first row gets hue 0 and the last 360.
			hueHsv[0] = ((i - hueTop) * 360) / b;
			int rgb = Color.HSVToColor(hueHsv);
			fillPaint.setColor(rgb);
			fillPaint.setStrokeWidth(1.f);
			canvas.drawLine(hueLeft, i, hueRight, i, fillPaint);
		}
	}

	private void drawSatSquare(Canvas canvas) {
		// Restores the current hue, since drawHueBar leaves hueHsv[0] at the last row's hue.
		hueHsv[0] = hsv[0];
		ComposeShader s;
		s = new ComposeShader(valueGradient, hueGradient, PorterDuff.Mode.MULTIPLY);
		fillPaint.setShader(s);
		if (useBuffer) {
			bufferCanvas.drawRect(0, 0, buffer.getWidth(), buffer.getHeight(), fillPaint);
			fillPaint.setShader(null);
			Rect source = new Rect(0, 0, bufferCanvas.getWidth(), bufferCanvas.getHeight());
			Rect destination = new Rect(satLeft, satTop, satRight, satBottom);
			canvas.drawBitmap(buffer, source, destination, fillPaint);
		} else {
			canvas.drawRect(satLeft, satTop, satRight, satBottom, fillPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Lifting the finger ends the drag, so the next touch may start on either control.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			touchMode = 0;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE
				|| event.getAction() == MotionEvent.ACTION_DOWN) {
			// Touch down, touch moved
			float x = event.getX();
			float y = event.getY();

			// The controls are split at the middle of the gap between bar and square.
			if ((touchMode == 0 || touchMode == 1)
					&& x < hueRight + picker.padding / 2) {
				// The touch was on the hue bar, calculate the value for the hue
				// position
				touchMode = 1;
				if (y < hueTop)
				{
					hsv[0] = 0;
				} else if (y >= hueBottom)
				{
					hsv[0] = 360;
				} else
				{
					// Positions above or below the bar clamp to 0 or 360; the bar's bottom row
					// also gives 360.
					hsv[0] = ((y - hueTop) / (hueBottom - hueTop - 1)) * 360.f;
				}
				picker.newColor = Color.HSVToColor(hsv);
				hueHsv[0] = hsv[0];
				// The square's gradient depends on the hue, so it is rebuilt in the same
				// coordinates as in the constructor.
				if (useBuffer) {
					hueGradient = new LinearGradient(0, 0, satRight - satLeft, 0, 0xFFFFFFFF, Color.HSVToColor(hueHsv), TileMode.CLAMP);
				} else {
					hueGradient = new LinearGradient(satLeft, satTop, satRight, satTop, 0xFFFFFFFF, Color.HSVToColor(hueHsv), TileMode.CLAMP);
				}
				invalidate();
			} else if ((touchMode == 0 || touchMode == 2)
					&& x >= hueRight + picker.padding / 2) {
				// The touch was on the saturation square
				touchMode = 2;

				// Calculate the value for the saturation/value position
				if (x < satLeft)
				{
					hsv[1] = 0;
				} else if (x >= satRight)
				{
					hsv[1] = 1;
				} else
				{
					// The last column inside the square, satRight - 1, maps to exactly 1.
					hsv[1] = (x - satLeft) / (satRight - satLeft - 1);
				}
				if (y < satTop)
				{
					hsv[2] = 1;
				} else if (y >= satBottom)
				{
					hsv[2] = 0;
				} else
				{
					// Value is 1 on the top row and 0 on the bottom row.
					hsv[2] = 1 - (y - satTop) / (satBottom - satTop - 1);
				}
				picker.newColor = Color.HSVToColor(hsv);
				invalidate();
			}
		}
		return true;
	}

	public void setColor(int color) {
		// Changes only hsv; newColor and the hue gradient stay as they are and no redraw is
		// requested.
		Color.colorToHSV(color, hsv);
	}
}
