/*
 * Holds xml resource ids as int constants: three named with a _preference suffix and six named
 * with a _provider_info suffix, nine distinct values from 0x7f050000 to 0x7f050008.
 */
package com.renvetor.stylenote;

/** 
 * Resource ids of xml files.
 */
public final class XmlIds {
	public final static int style_note_main_preference = 0x7f050000;
	public final static int style_note_note_preference = 0x7f050007;
	public final static int style_note_widget_preference = 0x7f050008;

	/**
	 * Declaration order differs from value order: these six fill 0x7f050001 to 0x7f050006, between
	 * style_note_main_preference and style_note_note_preference above.
	 */
	public final static int style_note_memo_widget_1x1_provider_info = 0x7f050001;
	public final static int style_note_memo_widget_1x2_provider_info = 0x7f050002;
	public final static int style_note_memo_widget_2x2_provider_info = 0x7f050003;
	public final static int style_note_memo_widget_2x4_provider_info = 0x7f050004;
	public final static int style_note_memo_widget_4x4_provider_info = 0x7f050005;
	public final static int style_note_memo_widget_6x6_provider_info = 0x7f050006;
}
