/*
 * A TextView that sends onMeasure, setGravity and setText through
 * JellyBeanQuickFixHelper.setTextSafely, each wrapped in an operation object built from the view
 * and the call's arguments. The inherited behavior stays reachable through superOnMeasure,
 * superSetGravity and superSetText. setTextDirectly, required by TextSetter, calls the inherited
 * one-argument setText.
 */
package com.renvetor.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.renvetor.stylenote.StringResources;

public class JellyBeanQuickFixTextView extends TextView implements TextSetter {

	public JellyBeanQuickFixTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	public JellyBeanQuickFixTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public JellyBeanQuickFixTextView(Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		JellyBeanQuickFixHelper.setTextSafely(this, 
				new ViewMeasureOperation(this, widthMeasureSpec, heightMeasureSpec));
	}
	
	@Override
	public void setGravity(int gravity) {
		JellyBeanQuickFixHelper.setTextSafely(this, 
				new ViewGravityOperation(this, gravity));
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		JellyBeanQuickFixHelper.setTextSafely(this, 
				new ViewSetTextOperation(this, text, type));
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
	
	/**
	 * An ActivityNotFoundException from the inherited touch handling is caught and shown as a long
	 * toast, and the touch is then reported as not handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return super.onTouchEvent(event);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getContext(), 
					getContext().getString(StringResources.link_cannot_be_opened_from_textview), 
					Toast.LENGTH_LONG).show();
			return false;
		}
	}
	
}
