/*
 * An EditText whose measuring, gravity changes and text setting are each packed into an operation
 * object and handed with the view to JellyBeanQuickFixHelper.setTextSafely. The inherited behavior
 * stays reachable through superOnMeasure, superSetGravity and superSetText. Touches that raise
 * ActivityNotFoundException become a toast, and the view can report itself as not a text editor.
 */
package com.renvetor.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.renvetor.stylenote.StringResources;

public class JellyBeanQuickFixEditText extends EditText implements TextSetter {

	/**
	 * Returned by onCheckIsTextEditor; false makes the framework treat this view as no text
	 * editor, for instance when deciding on the soft keyboard.
	 */
	public boolean isTextEditor = true;
	
	public JellyBeanQuickFixEditText(Context context) {
		super(context);
	}
	public JellyBeanQuickFixEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public JellyBeanQuickFixEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		JellyBeanQuickFixHelper.setTextSafely(this, 
				new EditMeasureOperation(this, widthMeasureSpec, heightMeasureSpec));
	}
	
	@Override
	public void setGravity(int gravity) {
		JellyBeanQuickFixHelper.setTextSafely(this, 
				new EditGravityOperation(this, gravity));
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		JellyBeanQuickFixHelper.setTextSafely(this, 
				new EditSetTextOperation(this, text, type));
	}
	
	@Override
	public boolean onCheckIsTextEditor() {
		return isTextEditor;
	}
	
	@Override
	public void setTextDirectly(CharSequence text) {
		super.setText(text);
	}

	// Called by the operations that onMeasure, setGravity and setText create.
	void superOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	void superSetGravity(int gravity) {
		super.setGravity(gravity);
	}

	void superSetText(CharSequence text, BufferType type) {
		super.setText(text, type);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return super.onTouchEvent(event);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getContext(), 
					getContext().getString(StringResources.link_cannot_be_opened_from_textview), 
					Toast.LENGTH_LONG).show();
			// False reports the touch as not handled once the message is shown.
			return false;
		}
	}
	
}
