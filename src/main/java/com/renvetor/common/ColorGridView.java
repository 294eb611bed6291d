/*
 * Draws a 4 by 5 grid of color swatches, seeded from presetColors, and lets a tap select one. Cell
 * sizes and gaps come from the viewWidth, viewHeight and padding that ColorPickerView writes into
 * the ColorDialog in its constructor, so those must be set before this view is built. The selected
 * swatch can be overwritten with newColor, and the list can be written out as text.
 */
package com.renvetor.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

class ColorGridView extends View {
	final ColorDialog picker;
	final int columns = 4;
	final int rows = 5;
	Paint fillPaint = new Paint();
	Paint strokePaint = new Paint();
	int selectedIndex = 0;
	ArrayList<Integer> colorList = new ArrayList<Integer>();
	
	/**
	 * The constructor copies columns * rows entries, so this table needs at least 20.
	 */
	final int[] presetColors = new int[] {
			0xFFFF3333, 0xFFFF6666, 0xFFFF9999, 0xFFFFCCCC,
			0xFF33FF33, 0xFF66FF66, 0xFF99FF99, 0xFFCCFFCC,
			0xFF3333FF, 0xFF6666FF, 0xFF9999FF, 0xFFCCCCFF,
			0xFFFF33FF, 0xFFFF66FF, 0xFFFF99FF, 0xFFFFCCFF,
			0xFF33FFFF, 0xFF66FFFF, 0xFF99FFFF, 0xFFCCFFFF,
		};
	
	int cellWidth;
	int cellHeight;

	ColorGridView(ColorDialog picker, Context context) {
		super(context);
		this.picker = picker;
		
		for (int i = 0; i < (columns * rows); i++) {
			colorList.add(presetColors[i]);
		}
		
		// Each cell gets an equal share of the size left after columns + 1 gaps of padding / 2.
		// Example: viewWidth 340 and padding 20 give (340 - 50) / 4 = 72; viewHeight 340 gives
		// (340 - 60) / 5 = 56.
		cellWidth = (picker.viewWidth - picker.padding / 2 * (columns + 1)) / columns;
		cellHeight = (picker.viewHeight - picker.padding / 2 * (rows + 1)) / rows;

		fillPaint.setStyle(Paint.Style.FILL);
		// Keeps the outline at least 1 pixel wide, since padding / 4 is 0 when padding is under 4.
		strokePaint.setStrokeWidth(picker.padding >= 4 ? picker.padding / 4 : 1);
		strokePaint.setColor(0xFFFFFFFF);
		strokePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.setMeasuredDimension(picker.viewWidth, picker.viewHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < colorList.size(); i++) {
			drawSwatch(canvas, i);
		}
		drawSelection(canvas, selectedIndex);
	}

	private void drawSwatch(Canvas canvas, int index) {
		int row = index / columns;
		int column = index % columns;
		
		int left = column * (cellWidth + picker.padding / 2) + picker.padding / 2;
		int top = row * (cellHeight + picker.padding / 2) + picker.padding / 2;
		int right = left + cellWidth;
		int bottom = top + cellHeight;
		
		fillPaint.setColor(colorList.get(index));
		canvas.drawRect(left, top, right, bottom, fillPaint);
	}

	private void drawSelection(Canvas canvas, int index) {
		int row = index / columns;
		int column = index % columns;
		
		int left = column * (cellWidth + picker.padding / 2) + picker.padding / 2;
		int top = row * (cellHeight + picker.padding / 2) + picker.padding / 2;
		int right = left + cellWidth;
		int bottom = top + cellHeight;

		// The outline grows by padding / 4 on every side, so it reaches halfway into the padding /
		// 2 gap around the cell.
		canvas.drawRect(left - picker.padding / 4, top - picker.padding / 4, right + picker.padding / 4, bottom + picker.padding / 4,
				strokePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float x = event.getX();
			float y = event.getY();
			
			// Integer division maps a point to a row and a column. Example: x=200, y=100 gives
			// column 180/165 = 1 and row 80/132 = 0, so index 1. The pixels left over by rounding
			// the cell sizes down belong to the last column and row.
			selectedIndex = Math.min((int)(x - picker.padding / 2) 
					/ (cellWidth + picker.padding / 2), columns - 1)
					+ Math.min((int)(y - picker.padding / 2) 
					/ (cellHeight + picker.padding / 2), rows - 1) * columns;
			invalidate();
		}
		return true;
	}

	public int getSelectedColor() {
		return colorList.get(selectedIndex); 
	}
	
	public void applySelectedColor() {
		colorList.set(selectedIndex, picker.newColor);
	}
	
	public void setColorAt(int index, int color) {
		// Indices at or past the end of the list are ignored.
		if (index < colorList.size()) {
			colorList.set(index, color);
		}
	}
	
	public String serialize() {
		// Count first, then each color as a signed decimal int, joined by commas; colors with the
		// top bit set come out negative.
		String result = String.valueOf(colorList.size());
		for (int i = 0; i < colorList.size(); i++) {
			result += "," + String.valueOf(colorList.get(i));
		}
		return result;
	}
}
