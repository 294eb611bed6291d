/*
 * Checks that the app, started under Robolectric, uses the free application class and a
 * ProFeatures store, and that its database is seeded with one notebook named "My Notebook" holding
 * three notes. The first note's stored title is HTML, so the test compares against markup rather
 * than plain text.
 */
package com.renvetor.stylenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.renvetor.stylenote.profeatures.ProFeatures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void applicationStartsWithFreeBackendAndSeededDatabase() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof StyleNoteFreeApplication);
		assertTrue(StyleNoteApplication.store instanceof ProFeatures);
		Cursor notebooks = StyleNoteApplication.controller.queryNotebooks();
		assertEquals(1, notebooks.getCount());
		notebooks.moveToFirst();
		// The seeded notebook's id is read from its row and used to scope the note query below.
		long notebookId = notebooks.getLong(notebooks.getColumnIndex("_id"));
		assertEquals("My Notebook", notebooks.getString(notebooks.getColumnIndex("name")));
		notebooks.close();
		Cursor notes = StyleNoteApplication.controller.queryNotesByNotebook(notebookId);
		assertEquals(3, notes.getCount());
		notes.moveToFirst();
		assertEquals("<b>Welcome to StyleNote</b>", notes.getString(notes.getColumnIndex("title_content")));
		notes.close();
	}
}
