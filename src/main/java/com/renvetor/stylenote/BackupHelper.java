/*
 * Backs up and restores the notes database in two formats. The binary route copies the database to
 * a temporary file and writes a header holding version codes, the stored master password, a fixed
 * marker string and the copy's MD5, followed by every byte of the copy shifted by 33;
 * validateEncryptedBackup reverses the shift, compares the MD5, checks the database and then
 * restores it. The HTML route streams preferences, notebooks and notes through
 * TransferStreamWriter as comment-delimited metadata blocks beside visible markup, and
 * importBackupFile finds those blocks by their tags to recreate notebooks, notes and preferences
 * through the shared StyleNoteApplication.controller. Every public operation reports failure by
 * returning false.
 */
package com.renvetor.stylenote;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.UnsupportedCharsetException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.acra.ACRA;

import com.renvetor.common.ListRegistry;
import com.renvetor.common.ColorFormat;
import com.renvetor.common.FileIOUtility;
import com.renvetor.common.StrikeTagHandler;

/**
 * Holds only static members, so no instance needs to be built; all database access goes through
 * StyleNoteApplication.controller, which must be set up before any method here is called.
 */
public class BackupHelper {

	/**
	 * Set only by importBackupFile, when a required tag block is missing, the notebook count does
	 * not add up or the file version is too new. Nothing in this class resets it, so it keeps the
	 * last message until overwritten and should be read right after a false return.
	 */
	public static String lastErrorMessage = "";
	
	/**
	 * Writes a binary backup to outFilePath and returns true once header and shifted body are
	 * written. It returns false when no backup folder is writable, the database copy fails, the
	 * package info or MD5 cannot be obtained, or an IOException occurs.
	 */
	public static boolean writeEncryptedBackup(Context context, SharedPreferences preferences, boolean syncing, String outFilePath) {
    	// Passing true lets an unwritable custom path fall back to the external StyleNote folder;
    	// an empty result means no folder can take the temporary copy.
    	String folderPath = getBackupFolderPath(true, preferences);
    	if (folderPath.equals("")) {
    		return false;
    	}
    	
    	// The temporary copy lives in the backup folder under the same name
    	// validateEncryptedBackup uses, so the two must not run at the same time.
    	String tempFilePath = folderPath + ".style_note_temp_null";
		NoteDatabase controller = StyleNoteApplication.controller;

		//make a copy of the DB
		if (!controller.backupDatabase(tempFilePath)) {
			(new File(tempFilePath)).delete();
			// The partial copy is deleted before returning so a failed copy leaves nothing behind.
			return false;
		}
		
    	FileOutputStream fos = null;
    	FileInputStream fis = null;
		// The header is built in memory first and then written with one call before the body bytes
		// follow.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream baos_dos = new DataOutputStream(baos);
		
		PackageManager manager = context.getPackageManager();
        PackageInfo info;
		try {
			// The installed versionCode is stored in the header next to the file format version.
			info = manager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	    final int version = info.versionCode;
	    
	    String masterPassword = preferences.getString("master_password", "");
	    
	    // For sync uploads the password field is written empty, so the header carries no password.
	    if (syncing) {
			masterPassword = "";
		}

    	// The MD5 is taken over the unshifted copy; validateEncryptedBackup compares it with the
    	// MD5 of the file it gets after undoing the shift.
    	String md5 = FileIOUtility.computeMd5Hex(tempFilePath);
    	if (md5 == null) {
    		(new File(tempFilePath)).delete();
    		return false;
    	}
    	
    	try {
    		// Header order is int file version, int app version code, UTF password, UTF marker,
    		// UTF MD5; validateEncryptedBackup reads exactly these five fields in the same order.
    		int fileVersion = 1;
    		baos_dos.writeInt(fileVersion);
    		baos_dos.writeInt(version);
    		baos_dos.writeUTF(masterPassword);
	    	baos_dos.writeUTF("samplesoft");
	    	baos_dos.writeUTF(md5);
	    	baos_dos.flush();

			// The output file is opened only after the header is complete, so header failures
			// leave no file behind.
			fos = new FileOutputStream(outFilePath);
    		fos.write(baos.toByteArray());

			fis = new FileInputStream(tempFilePath);
			int b;
			// every byte of the database copy is shifted by 33
			while((b = fis.read()) != -1) {
				// Adding 33 and taking the remainder wraps values at the top: a byte of 250
				// becomes 283 % 256 = 27, and 10 becomes 43.
				b = (b + 33) % 256;
				fos.write(b);
			}
			fos.flush();
			
	    } catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
    		// Runs both on success and after an IOException, closing both streams and removing the
    		// temporary copy.
    		try {
				if (fis != null)
					fis.close();
    			if (fos != null)
    				fos.close();
			} catch (IOException e) {
			}
    		(new File(tempFilePath)).delete();
    		
		}

        return true;
    }
	
	/**
	 * Despite the name, this both checks and restores: it decodes the binary backup at inFilePath
	 * into a temporary file, and only if the MD5 matches the header and checkDatabase accepts the
	 * file does it call restoreDatabase. Invalid files show a toast and return false.
	 */
	public static boolean validateEncryptedBackup(Context context, String inFilePath) {
    	// Uses the default preferences and always allows the fallback folder, since only a place
    	// for the temporary file is needed.
    	String folderPath = getBackupFolderPath(true, PreferenceManager.getDefaultSharedPreferences(context));
    	if (folderPath.equals("")) {
    		return false;
    	}
    	String tempFilePath = folderPath + ".style_note_temp_null";
    	
		DataInputStream dis = null;
    	FileInputStream fis = null;
    	FileOutputStream fos = null;
		
		try {	
			fis = new FileInputStream(inFilePath);
			// DataInputStream adds no buffer of its own, so after the header has been read,
			// reading fis directly continues at the first body byte.
			dis = new DataInputStream(fis);
			
			// skip file version, app version code, password and marker
    		dis.readInt();
    		dis.readInt();
			dis.readUTF();
			dis.readUTF();
			// Only the MD5 field is kept; the password and version values are read just to move
			// past them.
			String md5 = dis.readUTF();
    		
	    	fos = new FileOutputStream(tempFilePath);
			int b;
			// undo the shift by 33 applied when writing
			while((b = fis.read()) != -1) {
				// Java's remainder keeps the sign, so a stored byte of 10 gives (10 - 33) % 256 =
				// -23; write keeps only the low 8 bits, giving 233, which is the value that was
				// shifted to 10 (233 + 33 = 266, and 266 % 256 = 10).
				b = (b - 33) % 256;
				fos.write(b);
			}
			fos.flush();
			// Closing here puts all bytes on disk before the MD5 is computed; the later close in
			// finally is repeated on an already closed stream.
			fos.close();
			
			// A null MD5 means the decoded file could not be hashed and counts as invalid. The
			// Toast calls need a thread with a Looper, such as the UI thread.
			String testMd5 = FileIOUtility.computeMd5Hex(tempFilePath);
			if (testMd5 == null || !testMd5.equals(md5)) {
				Toast.makeText(context, context.getString(R.string.toast_invalid_backup_file), Toast.LENGTH_LONG).show();
				return false;
			}
			NoteDatabase controller = StyleNoteApplication.controller;
			// A matching checksum is not enough; the decoded file must also pass the controller's
			// database check before it replaces the live data.
			if (!controller.checkDatabase(tempFilePath)) {
				Toast.makeText(context, context.getString(R.string.toast_invalid_backup_file), Toast.LENGTH_LONG).show();
				return false;
			}
			// The return value of restoreDatabase is not checked, so reaching this line always
			// leads to true.
			controller.restoreDatabase(tempFilePath);

	    } catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
    		// Closes all streams and deletes the temporary file on every path that reaches
    		// finally, including the invalid-file returns.
    		try {
    			if (dis != null)
    				dis.close();
    			if (fis != null)
    				fis.close();
    			if (fos != null)
    				fos.close();
			} catch (IOException e) {
			}
    		(new File(tempFilePath)).delete();
		}

    	
        return true;
    }
	
	
	
	/**
	 * Writes an HTML backup to outFilePath: optional binary header, a fixed page head, a VERSION
	 * block, a DATA block of preferences, lists of notebook ids and names, then for each notebook
	 * a metadata comment, a heading, and a coloured div filled by writeNotebookData.
	 * importBackupFile reads this layout back. Returns false on any caught error, including
	 * out-of-memory.
	 */
	public static boolean exportHtmlBackup(Context context, SharedPreferences preferences, boolean syncing, String outFilePath, boolean isEncryptedExport) {
		
		DataOutputStream dos = null;
		Cursor cursor = null;
		
		try {
			NoteDatabase controller = StyleNoteApplication.controller;
			String masterPassword = preferences.getString("master_password", "");
			
		    // As in writeEncryptedBackup, sync exports carry an empty password both to
		    // TransferStreamWriter and in the header.
		    if (syncing) {
				masterPassword = "";
			}
			
			// The buffered stream is flushed only when closed in finally, so a failing close means
			// the tail of the file was never written.
			dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(outFilePath)));
			
			// All later output goes through TransferStreamWriter's static methods, which receive
			// this stream here, so initStream must be called before any write below.
			TransferStreamWriter.initStream(isEncryptedExport, dos, masterPassword);
			if (isEncryptedExport) {
				
				PackageManager manager = context.getPackageManager();
				PackageInfo info;
				try {
					info = manager.getPackageInfo(context.getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					return false;
				}
				int version = info.versionCode;
				int fileVersion = 1;
				// This header has four fields and, unlike the binary backup, no MD5; the encrypted
				// branch of importBackupFile skips exactly these four fields.
				dos.writeInt(fileVersion);
	    		dos.writeInt(version);
	    		dos.writeUTF(masterPassword);
		    	dos.writeUTF("samplesoft");
			}
	    	
	    	TransferStreamWriter.writeString("<!DOCTYPE html>\n<html>\n" +
	    			"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
	    			"<style type=\"text/css\"> \n" +
	    			"body { font-family: \"Helvetica Neue\", Helvetica, Arial, sans-serif; background: #f9f9f9; }\n" +
	    			"div { padding:10px; max-width:1100px }\n" +
	    			"</style>\n" +
	    			"<body>\n<b>" + context.getResources().getString(R.string.html_text_do_not_modify_html_warning) + "</b>\n" +
	    			"<br/><br/>\n");
	    	// importBackupFile parses the text between "<!--VERSION" and "VERSION-->" with
	    	// Integer.parseInt and rejects any value above 1.
	    	TransferStreamWriter.writeString("<!--VERSION");
	    	int fileVersion = 1;
			TransferStreamWriter.writeInt(fileVersion);
	    	TransferStreamWriter.writeString("VERSION-->\n");
	    	
	    	TransferStreamWriter.writeString("<!--DATA");
	    	// The leading separator makes the first element of the import's split on "<br/>"
	    	// empty, which is why the import loop starts at index 1.
	    	TransferStreamWriter.writeString("<br/>");
	    	writePreferencesData(preferences);
	    	TransferStreamWriter.writeString("DATA-->\n");
	    	
			// Write notebook ID's and names
			cursor = controller.queryAllNotebooks();
			// With no notebooks, or a null cursor, no NOTEBOOKIDS block is written, and
			// importBackupFile then rejects the file as missing that part.
			if (cursor != null) {
				boolean moved = cursor.moveToFirst(); 
				if (moved) {
					// Ids are comma-terminated: notebooks 3 and 7 give "3,7,", and the import's
					// split(",") drops the trailing empty string, counting two notebooks.
					String notebook_ids = "";
					String notebook_names = "";
					
					while (true) {
						long notebookId = cursor.getLong(cursor.getColumnIndex("_id"));
						notebook_ids += notebookId + ",";
						// Names are passed through stripHtmlTags so no "<br/>" inside a name
						// breaks the name list apart.
						notebook_names += stripHtmlTags(cursor.getString(cursor.getColumnIndex("name"))) + "<br/>";
						
						if (!cursor.moveToNext())
							break;
					}
			    	
					TransferStreamWriter.writeString("<!--NOTEBOOKIDS<br/>" + notebook_ids + "<br/>NOTEBOOKIDS-->\n");
			    	TransferStreamWriter.writeString("<!--NOTEBOOKNAMES<br/>" + notebook_names + "<br/>NOTEBOOKNAMES-->\n");
			    	
			    	// A second pass over the same cursor writes each notebook's metadata and notes
			    	// after both lists are out.
			    	moved = cursor.moveToFirst();
			    	while(true) {
			    		if (cursor.getInt(cursor.getColumnIndex("locked")) == 1) {
			    		}
			    		long notebookId = cursor.getLong(cursor.getColumnIndex("_id"));
			    		String notebookName = cursor.getString(cursor.getColumnIndex("name"));
			    		
			    		int notebookFlag = cursor.getInt(cursor.getColumnIndex("notebook_flag"));
			    		// Bit 1 of the flag chooses the notebook's own colour for the visible div;
			    		// otherwise the colour preference is used, with a fixed default when it is
			    		// unset. The metadata below always stores the raw column value.
			    		int notebookBackgroundColor;
			    		if ((notebookFlag & 1) == 1) 
			    			notebookBackgroundColor = cursor.getInt(cursor.getColumnIndex("notebook_background_color"));
			    		else
			    			notebookBackgroundColor = preferences.getInt("notebook_background_color", -5197648);
			    		
			    		//Write notebook metadata
			    		TransferStreamWriter.writeString("<!--NOTEBOOK" + notebookId);
			    		// After the import splits this block on "<br/>", index 0 is empty and
			    		// indexes 1 to 10 hold these ten fields in order, with index 10 the name;
			    		// the numbered comments give those positions.
			    		TransferStreamWriter.writeString("<br/>"); //1
			    		TransferStreamWriter.writeLong(notebookId);
			    		TransferStreamWriter.writeString("<br/>"); //2
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("notebook_background_color")));
			    		TransferStreamWriter.writeString("<br/>"); //3
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("notebook_type")));
			    		TransferStreamWriter.writeString("<br/>"); //4
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("notebook_flag")));
			    		TransferStreamWriter.writeString("<br/>"); //5
			    		TransferStreamWriter.writeLong(cursor.getLong(cursor.getColumnIndex("created_time")));
			    		TransferStreamWriter.writeString("<br/>"); //6
			    		TransferStreamWriter.writeLong(cursor.getLong(cursor.getColumnIndex("modified_time")));
			    		TransferStreamWriter.writeString("<br/>"); //7
			    		TransferStreamWriter.writeLong(cursor.getLong(cursor.getColumnIndex("notebook_order")));
			    		TransferStreamWriter.writeString("<br/>"); //8
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("locked")));
			    		TransferStreamWriter.writeString("<br/>"); //9
			    		TransferStreamWriter.writeString(cursor.getString(cursor.getColumnIndex("reserved")));
			    		TransferStreamWriter.writeString("<br/>"); //10
			    		TransferStreamWriter.writeString(notebookName);
			    		TransferStreamWriter.writeString("<br/>");
			    		// The closing tag repeats the id, and the import finds the end of this
			    		// block by searching for "NOTEBOOK-->".
			    		TransferStreamWriter.writeString(notebookId + "NOTEBOOK-->\n");
			    		//Write notebook data
			    		TransferStreamWriter.writeString("<h2>");
			    		TransferStreamWriter.writeString(notebookName);
			    		TransferStreamWriter.writeString("</h2>\n");
			    		
			    		// Only the visible part uses the computed colour, shown as a hex CSS value
			    		// from ColorFormat.
			    		TransferStreamWriter.writeString("<div style=\"background-color:#" + ColorFormat.toHexString(notebookBackgroundColor) + ";\">\n");
			    		
			    		// Notes are written between the notebook's opening and closing div, after
			    		// its metadata comment, which is where the import searches for them.
			    		writeNotebookData(notebookId);
			    		
			    		TransferStreamWriter.writeString("</div>\n");
			    		
			    		TransferStreamWriter.writeString("<br/>\n");
		    			if (!cursor.moveToNext())
		    				break;
			    	}
				}
				cursor.close();
			}
			
			// Closes the page; the final "</div>" comes after all notebooks have closed their own
			// divs.
			TransferStreamWriter.writeString("</div>\n</body>\n</html>");
		}
		catch (OutOfMemoryError e) {
			((Activity) context).runOnUiThread(new OutOfMemoryToastRunnable(context));
			ACRA.getErrorReporter().handleSilentException(e);
			return false;
		} catch (UnsupportedCharsetException e) {
			ACRA.getErrorReporter().handleSilentException(e);
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			ACRA.getErrorReporter().handleSilentException(e);
			e.printStackTrace();
			return false;			
		} finally {
			if (cursor != null)
				cursor.close();
			// A close failure returns false from finally, which replaces the true that would
			// otherwise be returned.
			if (dos != null) {
				try {
					dos.close();
				} catch (Exception e2) {
					// the buffered rest of the backup was not written
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Writes each backed-up preference as "<class>,<key>=<encoded value>" followed by "<br/>", for
	 * example "class java.lang.Integer,font_size=14<br/>"; the import compares the class part with
	 * strings such as Integer.class.toString().
	 */
	private static void writePreferencesData(SharedPreferences preferences) throws IOException {

		Map<String, ?> keys = preferences.getAll();
		
		// Keys starting with an optional minus sign, digits and an underscore, such as "12_color"
		// or "-3_x", are skipped; the "^" anchor keeps find from matching later in the key.
		final Pattern NUMBER_AT_BEGINNING = Pattern.compile("^-?\\d+_");
		final StrikeTagHandler strike = new StrikeTagHandler();
		
		for (Map.Entry<String, ?> entry : keys.entrySet()) {
			Matcher m = NUMBER_AT_BEGINNING.matcher(entry.getKey());
			if (m.find())
				continue;
			
			if (!isBackupablePreference(entry.getKey()))
				continue;
			
			// htmlEncode escapes "<", ">", "&" and quotes, so a value cannot contain a literal
			// "<br/>" separator; the import decodes only String values with Html.fromHtml. Values
			// of any type other than String, Boolean, Integer, Long or Float are written here but
			// ignored by the import.
			TransferStreamWriter.writeString(entry.getValue().getClass() + "," + entry.getKey() + "=" + 
					TextUtils.htmlEncode(entry.getValue().toString()));
			TransferStreamWriter.writeString("<br/>");
		}	
	}
	
	/**
	 * Writes the NOTEIDS block and each note's metadata, title and body for one notebook. When
	 * queryLongNotes returns no notes, one cursor of full rows supplies everything; otherwise each
	 * note is fetched by id, long notes having their bodies read in 50000-character parts.
	 */
	private static void writeNotebookData(long notebookId) throws IOException {
		
		NoteDatabase controller = StyleNoteApplication.controller;
		
		// Parallel lists: index k of both belongs to the same long note, and the later walk reads
		// them in step through bigNoteIndex.
		ArrayList<Integer> bigNotesids = new ArrayList<Integer>();
		ArrayList<Integer> bigNotesBodyContentLengths = new ArrayList<Integer>();
		
		Cursor cursorLongNotes = controller.queryLongNotes(notebookId);
		
		if (cursorLongNotes != null){
			boolean movedLongNote = cursorLongNotes.moveToFirst();
			if (movedLongNote){
				
				while (true){
					
					bigNotesids.add(cursorLongNotes.getInt(cursorLongNotes.getColumnIndex("_id")));
					bigNotesBodyContentLengths.add(cursorLongNotes.getInt(cursorLongNotes.getColumnIndex("body_content_length")));
			    
					if (!cursorLongNotes.moveToNext())
						break;
				} //long notes	    	
			}
			
			cursorLongNotes.close();
		}
		
		// An empty long-note list selects the single-cursor path; any long note switches the whole
		// notebook to the per-note path.
		if (bigNotesids.size() == 0){
			Cursor cursor = controller.queryNotesByNotebook(notebookId);
		
			if (cursor != null) {
				boolean moved = cursor.moveToFirst(); 
				if (moved) {
					String note_ids = "";
			
					while (true) {
					   long noteId = cursor.getLong(cursor.getColumnIndex("_id"));
					   note_ids += noteId + ",";
					   
					   if (!cursor.moveToNext())
							break;
					}
					
					// The list is wrapped with the notebook id on both sides, so the import can
					// find it from that notebook's own id, for example
					// "<!--NOTEIDS5<br/>8,9,<br/>5NOTEIDS-->".
					TransferStreamWriter.writeString("<!--NOTEIDS" + notebookId + "<br/>" + note_ids + "<br/>" + notebookId + "NOTEIDS-->\n");
					
					moved = cursor.moveToFirst();
					
					while (true) {
						long noteId = cursor.getLong(cursor.getColumnIndex("_id"));						
						
						//Write note metadata
						TransferStreamWriter.writeString("<!--NOTE" + noteId);
			    		// The import strips "<!--NOTE{id}<br/>" and the closing "<br/>{id}NOTE-->"
			    		// before splitting, so its index 0 is field 1 here, index 1 the notebook
			    		// id, index 2 the title size, and so on up to index 25 for reserved; the
			    		// import skips index 16, the stored note order.
			    		TransferStreamWriter.writeString("<br/>"); //1
			    		TransferStreamWriter.writeLong(noteId);
			    		TransferStreamWriter.writeString("<br/>"); //2
			    		TransferStreamWriter.writeLong(cursor.getLong(cursor.getColumnIndex("notebook_id")));
			    		TransferStreamWriter.writeString("<br/>"); //3
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("title_text_size")));
			    		TransferStreamWriter.writeString("<br/>"); //4
			    		TransferStreamWriter.writeString(cursor.getString(cursor.getColumnIndex("title_text_font")));
			    		TransferStreamWriter.writeString("<br/>"); //5
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("title_text_alignment")));
			    		TransferStreamWriter.writeString("<br/>"); //6
			    		TransferStreamWriter.writeString(cursor.getString(cursor.getColumnIndex("title_text_reserved")));
			    		TransferStreamWriter.writeString("<br/>"); //7
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("title_text_color")));
			    		TransferStreamWriter.writeString("<br/>"); //8
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("title_background_color")));
			    		TransferStreamWriter.writeString("<br/>"); //9
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("body_text_size")));
			    		TransferStreamWriter.writeString("<br/>"); //10
			    		TransferStreamWriter.writeString(cursor.getString(cursor.getColumnIndex("body_text_font")));
			    		TransferStreamWriter.writeString("<br/>"); //11
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("body_text_alignment")));
			    		TransferStreamWriter.writeString("<br/>"); //12
			    		TransferStreamWriter.writeString(cursor.getString(cursor.getColumnIndex("body_text_reserved")));
			    		TransferStreamWriter.writeString("<br/>"); //13
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("body_text_color")));
			    		TransferStreamWriter.writeString("<br/>"); //14
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("body_background_color")));
			    		TransferStreamWriter.writeString("<br/>"); //15
			    		TransferStreamWriter.writeLong(cursor.getLong(cursor.getColumnIndex("created_time")));
			    		TransferStreamWriter.writeString("<br/>"); //16
			    		TransferStreamWriter.writeLong(cursor.getLong(cursor.getColumnIndex("modified_time")));
			    		TransferStreamWriter.writeString("<br/>"); //17
			    		TransferStreamWriter.writeLong(cursor.getLong(cursor.getColumnIndex("note_order")));
			    		TransferStreamWriter.writeString("<br/>"); //18
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("reminder_type")));
			    		TransferStreamWriter.writeString("<br/>"); //19
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("reminder_time")));
			    		TransferStreamWriter.writeString("<br/>"); //20
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("note_type")));
			    		TransferStreamWriter.writeString("<br/>"); //21
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("note_flag")));
			    		TransferStreamWriter.writeString("<br/>"); //22
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("widget_id")));
			    		TransferStreamWriter.writeString("<br/>"); //23
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("widget_background_opacity")));
			    		TransferStreamWriter.writeString("<br/>"); //24
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("widget_show_title")));
			    		TransferStreamWriter.writeString("<br/>"); //25
			    		TransferStreamWriter.writeString(cursor.getString(cursor.getColumnIndex("widget_reserved")));
			    		TransferStreamWriter.writeString("<br/>"); //26
			    		TransferStreamWriter.writeString(cursor.getString(cursor.getColumnIndex("reserved")));
			    		TransferStreamWriter.writeString("<br/>");
			    		TransferStreamWriter.writeString(noteId + "NOTE-->\n");
						
						//Write note data
			    		TransferStreamWriter.writeString("<div style=\"background-color:#");
			    		// The title div shows the note's title colours, with the title text size
			    		// used as a pixel font size.
			    		TransferStreamWriter.writeString(ColorFormat.toHexString(cursor.getInt(cursor.getColumnIndex("title_background_color"))));
			    		TransferStreamWriter.writeString(";color:#");
			    		TransferStreamWriter.writeString(ColorFormat.toHexString(cursor.getInt(cursor.getColumnIndex("title_text_color"))));
			    		TransferStreamWriter.writeString(";font-size:");
			    		TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("title_text_size")));
			    		TransferStreamWriter.writeString("px;");
			    		TransferStreamWriter.writeString("\">");
						// Title markers carry the note id; the import cuts out the text between
						// them. The title is stripped of paragraph and break tags and newlines so
						// it stays on one line.
						TransferStreamWriter.writeString("<!--NOTETITLESTART" + noteId + "-->");
						TransferStreamWriter.writeString(stripHtmlTags(cursor.getString(cursor.getColumnIndex("title_content"))));
						TransferStreamWriter.writeString("<!--NOTETITLEEND" + noteId + "-->");
						TransferStreamWriter.writeString("</div>\n");
						
						TransferStreamWriter.writeString("<div style=\"background-color:#");
						TransferStreamWriter.writeString(ColorFormat.toHexString(cursor.getInt(cursor.getColumnIndex("body_background_color"))));
						TransferStreamWriter.writeString(";color:#");
						TransferStreamWriter.writeString(ColorFormat.toHexString(cursor.getInt(cursor.getColumnIndex("body_text_color"))));
						TransferStreamWriter.writeString(";font-size:");
						TransferStreamWriter.writeInt(cursor.getInt(cursor.getColumnIndex("body_text_size")));
						TransferStreamWriter.writeString("px;");
						TransferStreamWriter.writeString("\">");
						TransferStreamWriter.writeString("<!--NOTEBODYSTART" + noteId + "-->");
						// The body is written unchanged as HTML, and the import stores the text
						// between the body markers as it stands.
						TransferStreamWriter.writeString(cursor.getString(cursor.getColumnIndex("body_content")));
						TransferStreamWriter.writeString("<!--NOTEBODYEND" + noteId + "-->");
						TransferStreamWriter.writeString("</div>\n");
			    		
			    		// A separating break goes between notes but not after the last one.
			    		if (!cursor.isLast())
			    			TransferStreamWriter.writeString("<br/>\n");
			    		
						if (!cursor.moveToNext())
							break;
					}
				}
				
				cursor.close();
			}
		} else{//long note
		
		// queryNoteTitles supplies only the id list for the NOTEIDS block; the note data comes
		// from separate queries below.
		Cursor cursor = controller.queryNoteTitles(notebookId);
		if (cursor != null) {
			boolean moved = cursor.moveToFirst(); 
			if (moved) {
				String note_ids = "";
		
				while (true) {
				   long noteId = cursor.getLong(cursor.getColumnIndex("_id"));
				   note_ids += noteId + ",";
				   
				   if (!cursor.moveToNext())
						break;
				}
				
				TransferStreamWriter.writeString("<!--NOTEIDS" + notebookId + "<br/>" + note_ids + "<br/>" + notebookId + "NOTEIDS-->\n");
			
				// Closed here because the per-note loop opens its own cursors.
				cursor.close();
				
				ArrayList<Integer> note_ids_2 = new ArrayList<Integer>();
				
				// The ids for the walk come from this query. The match against bigNotesids
				// advances one step per hit, so it relies on queryLongNotes listing long notes in
				// the same relative order as this query.
				Cursor cursorNoteBody = controller.queryNoteTitleIds(notebookId);
				
				if (cursorNoteBody != null) {
					boolean movedNoteBody = cursorNoteBody.moveToFirst(); 
					if (movedNoteBody) {
					
						while (true) {
							
							note_ids_2.add(cursorNoteBody.getInt(cursorNoteBody.getColumnIndex("_id")));
						    
							if (!cursorNoteBody.moveToNext())
								break;
						}
					}
					
					cursorNoteBody.close();
				}
				
				int bigNoteIndex = 0;
				for (int i=0; i<note_ids_2.size(); i++){
					String noteBody = "";
					Cursor cursorNote;
					
					// A hit means the current note is long and its body must be read in parts;
					// anything else is read whole with queryNote.
					if (note_ids_2.get(i).intValue() == bigNotesids.get(bigNoteIndex).intValue()){
						
						int bigNoteBodyContentLength = bigNotesBodyContentLengths.get(bigNoteIndex).intValue();
						    	
						cursorNote = null;
						// the body is read in parts of 50000 characters; only the last part's cursor stays open
					    for (int j=0; j*50000 < bigNoteBodyContentLength; j++){
					    		
					    	// For a length of 120000 the loop runs j = 0, 1 and 2 (0, 50000 and
					    	// 100000 are below 120000) and stops at j = 3; the third argument is
					    	// true only at j = 2, because 3 × 50000 = 150000 reaches the length.
					    	cursorNote = controller.queryNoteBodyPart(note_ids_2.get(i).intValue(), j, (j+1)*50000 >= bigNoteBodyContentLength);
					    	noteBody += cursorNote.getString(cursorNote.getColumnIndex("body_content_substr"));
					    		    	
					    	if ((j+1)*50000 < bigNoteBodyContentLength)
					    		cursorNote.close();
					    }
						
						// The index stops at the last long note, so once every long note has been
						// matched, later notes are compared against that last id again.
						if (bigNoteIndex < bigNotesids.size() - 1)
							bigNoteIndex++;
						
					}else {
						// Short notes need one query that yields both metadata and body_content.
						cursorNote = controller.queryNote(note_ids_2.get(i).intValue());
						noteBody = cursorNote.getString(cursorNote.getColumnIndex("body_content"));
					}
					
					
					
					//Write note metadata
					TransferStreamWriter.writeString("<!--NOTE" + note_ids_2.get(i).intValue());
		    		// Same 26-field layout as the single-cursor path, read from the per-note
		    		// cursor.
		    		TransferStreamWriter.writeString("<br/>"); //1
		    		TransferStreamWriter.writeLong(note_ids_2.get(i).intValue());
		    		TransferStreamWriter.writeString("<br/>"); //2
		    		TransferStreamWriter.writeLong(cursorNote.getLong(cursorNote.getColumnIndex("notebook_id")));
		    		TransferStreamWriter.writeString("<br/>"); //3
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("title_text_size")));
		    		TransferStreamWriter.writeString("<br/>"); //4
		    		TransferStreamWriter.writeString(cursorNote.getString(cursorNote.getColumnIndex("title_text_font")));
		    		TransferStreamWriter.writeString("<br/>"); //5
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("title_text_alignment")));
		    		TransferStreamWriter.writeString("<br/>"); //6
		    		TransferStreamWriter.writeString(cursorNote.getString(cursorNote.getColumnIndex("title_text_reserved")));
		    		TransferStreamWriter.writeString("<br/>"); //7
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("title_text_color")));
		    		TransferStreamWriter.writeString("<br/>"); //8
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("title_background_color")));
		    		TransferStreamWriter.writeString("<br/>"); //9
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("body_text_size")));
		    		TransferStreamWriter.writeString("<br/>"); //10
		    		TransferStreamWriter.writeString(cursorNote.getString(cursorNote.getColumnIndex("body_text_font")));
		    		TransferStreamWriter.writeString("<br/>"); //11
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("body_text_alignment")));
		    		TransferStreamWriter.writeString("<br/>"); //12
		    		TransferStreamWriter.writeString(cursorNote.getString(cursorNote.getColumnIndex("body_text_reserved")));
		    		TransferStreamWriter.writeString("<br/>"); //13
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("body_text_color")));
		    		TransferStreamWriter.writeString("<br/>"); //14
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("body_background_color")));
		    		TransferStreamWriter.writeString("<br/>"); //15
		    		TransferStreamWriter.writeLong(cursorNote.getLong(cursorNote.getColumnIndex("created_time")));
		    		TransferStreamWriter.writeString("<br/>"); //16
		    		TransferStreamWriter.writeLong(cursorNote.getLong(cursorNote.getColumnIndex("modified_time")));
		    		TransferStreamWriter.writeString("<br/>"); //17
		    		TransferStreamWriter.writeLong(cursorNote.getLong(cursorNote.getColumnIndex("note_order")));
		    		TransferStreamWriter.writeString("<br/>"); //18
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("reminder_type")));
		    		TransferStreamWriter.writeString("<br/>"); //19
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("reminder_time")));
		    		TransferStreamWriter.writeString("<br/>"); //20
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("note_type")));
		    		TransferStreamWriter.writeString("<br/>"); //21
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("note_flag")));
		    		TransferStreamWriter.writeString("<br/>"); //22
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("widget_id")));
		    		TransferStreamWriter.writeString("<br/>"); //23
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("widget_background_opacity")));
		    		TransferStreamWriter.writeString("<br/>"); //24
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("widget_show_title")));
		    		TransferStreamWriter.writeString("<br/>"); //25
		    		TransferStreamWriter.writeString(cursorNote.getString(cursorNote.getColumnIndex("widget_reserved")));
		    		TransferStreamWriter.writeString("<br/>"); //26
		    		TransferStreamWriter.writeString(cursorNote.getString(cursorNote.getColumnIndex("reserved")));
		    		TransferStreamWriter.writeString("<br/>");
		    		TransferStreamWriter.writeString(note_ids_2.get(i).intValue() + "NOTE-->\n");
					
					//Write note data
		    		TransferStreamWriter.writeString("<div style=\"background-color:#");
		    		TransferStreamWriter.writeString(ColorFormat.toHexString(cursorNote.getInt(cursorNote.getColumnIndex("title_background_color"))));
		    		TransferStreamWriter.writeString(";color:#");
		    		TransferStreamWriter.writeString(ColorFormat.toHexString(cursorNote.getInt(cursorNote.getColumnIndex("title_text_color"))));
		    		TransferStreamWriter.writeString(";font-size:");
		    		TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("title_text_size")));
		    		TransferStreamWriter.writeString("px;");
		    		TransferStreamWriter.writeString("\">");
					TransferStreamWriter.writeString("<!--NOTETITLESTART" + note_ids_2.get(i).intValue() + "-->");
					TransferStreamWriter.writeString(stripHtmlTags(cursorNote.getString(cursorNote.getColumnIndex("title_content"))));
					TransferStreamWriter.writeString("<!--NOTETITLEEND" + note_ids_2.get(i).intValue()+ "-->");
					TransferStreamWriter.writeString("</div>\n");
					
					TransferStreamWriter.writeString("<div style=\"background-color:#");
					TransferStreamWriter.writeString(ColorFormat.toHexString(cursorNote.getInt(cursorNote.getColumnIndex("body_background_color"))));
					TransferStreamWriter.writeString(";color:#");
					TransferStreamWriter.writeString(ColorFormat.toHexString(cursorNote.getInt(cursorNote.getColumnIndex("body_text_color"))));
					TransferStreamWriter.writeString(";font-size:");
					TransferStreamWriter.writeInt(cursorNote.getInt(cursorNote.getColumnIndex("body_text_size")));
					TransferStreamWriter.writeString("px;");
					TransferStreamWriter.writeString("\">");
					TransferStreamWriter.writeString("<!--NOTEBODYSTART" + note_ids_2.get(i).intValue() + "-->");
					// For long notes this is the concatenation of all parts; for others it is
					// body_content from queryNote.
					TransferStreamWriter.writeString(noteBody);
					TransferStreamWriter.writeString("<!--NOTEBODYEND" + note_ids_2.get(i).intValue() + "-->");
					TransferStreamWriter.writeString("</div>\n");
		    		
		    		// Uses the loop index instead of isLast, since there is no single cursor over
		    		// all notes here.
		    		if (i < note_ids_2.size()-1)
		    			TransferStreamWriter.writeString("<br/>\n");
					
		    		// Closes the per-note cursor, which for long notes is the cursor of the last
		    		// part.
		    		cursorNote.close();
				}
			} else {
				// With no note titles, no NOTEIDS block is written for this notebook, which the
				// import treats as a notebook without notes.
				cursor.close();
			}
		}
		
		
		}
	}
	
/**
 * Reads an HTML backup, plain or encoded, and rebuilds data from it. With maintainNotebookNames
 * false, all existing notebooks are deleted and notes are inserted with their original ids; with
 * true, existing notebooks stay, clashing names get a " (n)" suffix and notes get new ids.
 * maintainPreferences decides whether the DATA block is applied. Returns true only when all
 * required blocks are found and every notebook and note announced in the id lists is imported.
 */
public static boolean importBackupFile(Context context, SharedPreferences preferences, String inFilePath, boolean maintainNotebookNames, boolean maintainPreferences, boolean inputFileIsEncrypted, String inputFileTranslationKey, int fileDataHeaderSize) {
	
	boolean result = false;
	
	try {
	
	NoteDatabase controller = StyleNoteApplication.controller;
	
	String fileData = "";
	
	// Plain files are read line by line and rejoined with "\n", so any original line terminators
	// such as "\r\n" become "\n".
	if (!inputFileIsEncrypted) {
		BufferedReader f;
		f = null;
	    StringBuilder sb = new StringBuilder();
	    try {
			f = new BufferedReader(new FileReader(inFilePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	    try {
	        String line;
	        while ((line = f.readLine()) != null) {
	            sb.append(line);
	            sb.append("\n");
	        }
	        // result turns true only after the whole file has been read; after a read error it
	        // stays false and the parsing below is skipped.
	        result = true;
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        try {
				f.close();
			} catch (IOException e) {
				
				e.printStackTrace();
				// A failing close aborts the import even when all lines were read.
				return false;
			}
	    }
	    fileData = sb.toString();
	} else {

		// The key used to reverse the rolling offset comes from hashing the translation key; the
		// same hash must have been used when the file was encoded.
		int keyInt = ListRegistry.hashString(inputFileTranslationKey);
		
		DataInputStream dis = null;
		BufferedInputStream bis = null;
		
		try {			
			bis = new BufferedInputStream(new FileInputStream(inFilePath));
			dis = new DataInputStream(bis);
			
			// skip file version, app version code, password and marker
			dis.readInt();
    		dis.readInt();
			dis.readUTF();
			dis.readUTF();
			
			//Apply a rolling subtraction
			int pos = -1;
			ByteArrayOutputStream fileDataBytes = new ByteArrayOutputStream();
			
			int b;
			
			while((b = dis.read()) != -1) {
				// pos counts body bytes from 0, and the first fileDataHeaderSize of them are
				// dropped without being decoded.
				pos ++;
		
				if (pos < fileDataHeaderSize)
					continue;
						
				// The subtracted amount grows by one per byte. With b = 200, keyInt = 50 and the
				// byte three places after the skipped bytes, 200 - 50 - 3 = 147, and 147 - 128 =
				// 19 is written; a negative value such as -30 is raised by 255 to 225 before the
				// 128 is taken off, giving 97.
				int nextInt = b - keyInt - (pos - fileDataHeaderSize);
		
				while (nextInt < 0) {
					nextInt += 255;
				}
				
				nextInt = nextInt - 128;
				fileDataBytes.write(nextInt);
			}
			
			// The decoded bytes are read as UTF-8, the same text form the plain branch parses.
			fileData += new String(fileDataBytes.toByteArray(), "UTF-8");
			fileDataBytes.close();
			
			result = true;
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (dis != null) {
				try {
					dis.close();
	    		} catch (IOException e3) {}
			}
		}
	}
			
		// From here on the parser works on fileData as one string, moving a search position
		// forward block by block.
		if (result) {
	    	final String HTML_MARKER_1 = "<html>";
	    	final String HTML_MARKER_2 = "</html>";
	
	    	// Only the presence of both html tags is checked; their positions are not used
	    	// afterwards.
	    	int htmlStartPos = fileData.indexOf(HTML_MARKER_1);
	    	int htmlEndPos = fileData.indexOf(HTML_MARKER_2);
	    	
	    	if (htmlStartPos == -1 || htmlEndPos == -1) {
	    		lastErrorMessage = context.getString(R.string.toast_invalid_backup_file_missing_part) + "\n" + "html";
	    		return false;
	    	}
	    	
	    	//*************
	    	// VERSIONS
	    	//*************
	    	final String VERSION_TAG_PREFIX = "<!--VERSION";
	    	final String VERSION_TAG_SUFFIX = "VERSION-->";
	    	
	    	int versionStartPos = fileData.indexOf(VERSION_TAG_PREFIX);
	    	int versionEndPos = fileData.indexOf(VERSION_TAG_SUFFIX);
	    	if (versionStartPos == -1 || versionEndPos == -1) {
	    		lastErrorMessage = context.getString(R.string.toast_invalid_backup_file_missing_part) + "\n" + "VERSION";
	    		return false;
	    	}
	    	// A non-numeric version throws NumberFormatException, which the outer catch turns into
	    	// false without setting lastErrorMessage.
	    	int fileVersion = Integer.parseInt(fileData.substring(versionStartPos + VERSION_TAG_PREFIX.length(), versionEndPos));
	    	
	    	// Files with a format version above 1 are rejected with their own message.
	    	if (fileVersion > 1) {
	    		lastErrorMessage = context.getString(R.string.toast_invalid_backup_file_new_version);
	    		return false;
	    	}
	    	
	    	//*************
	    	// DATA
	    	//*************
	    	final String DATA_TAG_PREFIX = "<!--DATA";
	    	final String DATA_TAG_SUFFIX = "DATA-->";
	    	
	    	int dataStartPos = fileData.indexOf(DATA_TAG_PREFIX);
	    	int dataEndPos = fileData.indexOf(DATA_TAG_SUFFIX);
	    	
	    	if (dataStartPos == -1 || dataEndPos == -1) {
	    		lastErrorMessage = context.getString(R.string.toast_invalid_backup_file_missing_part) + "\n" + "DATA";
	    		return false;
	    	}
	    	
	    	//if not maintain Preferences, no need to read preferences or even load them
	    	if (maintainPreferences) {
	    		// The block starts with "<br/>", so dataArray[0] is empty and the loop begins at
	    		// 1.
	    		String dataString = fileData.substring(dataStartPos + DATA_TAG_PREFIX.length(), dataEndPos);
	    		String[] dataArray = dataString.split("<br/>");
	    		
	    		for (int i = 1; i < dataArray.length; i ++) {
	    			// The first comma ends the type and the first "=" ends the key, so a value may
	    			// itself contain "=": "class java.lang.Integer,font_size=14" gives type "class
	    			// java.lang.Integer", key "font_size" and value "14".
	    			int prefixTypeSeparatorPos = dataArray[i].indexOf(",");
	    			int prefixKeySeparatorPos = dataArray[i].indexOf("=");
	    			String prefixType = dataArray[i].substring(0, prefixTypeSeparatorPos);
	    			String key = dataArray[i].substring(prefixTypeSeparatorPos + 1, prefixKeySeparatorPos);
	    			String value = dataArray[i].substring(prefixKeySeparatorPos + 1);
	    			
	    			// The same filter as on export, so excluded keys are not imported even if a
	    			// file contains them.
	    			if (!isBackupablePreference(key))
	    				continue;
	
	    			// A new editor is created and committed for each entry, so every preference is
	    			// written on its own.
	    			SharedPreferences.Editor editor = preferences.edit();
	    			
	    			if (prefixType.equals(String.class.toString())) {
	    				// Html.fromHtml turns the escapes written by htmlEncode back into the
	    				// original characters.
	    				editor.putString(key, Html.fromHtml(value).toString());
	    			} else if (prefixType.equals(Boolean.class.toString())) {
	    				// Only the exact text "true" gives true; anything else stores false.
	    				editor.putBoolean(key, value.equals("true"));
	    			} else if (prefixType.equals(Integer.class.toString())) {
	    				editor.putInt(key, Integer.parseInt(value));
	    			} else if (prefixType.equals(Long.class.toString())) {
	    				editor.putLong(key, Long.parseLong(value));
	    			} else if (prefixType.equals(Float.class.toString())) {
	    				editor.putFloat(key, Float.parseFloat(value));
	    			}
	    			editor.commit();
	    		}
	    	}
	    	
	    	
	    	//*************
	    	// NOTEBOOKS
	    	//*************
	    	int fileDataIndex = dataEndPos + DATA_TAG_SUFFIX.length();
	    	
	    	//*************
	    	// NOTEBOOK IDs
	    	//*************
	    	final String NOTEBOOKIDS_TAG_PREFIX = "<!--NOTEBOOKIDS<br/>";
	    	final String NOTEBOOKIDS_TAG_SUFFIX = "<br/>NOTEBOOKIDS-->";
	
	    	// The search starts after the DATA block, and each later block is looked for after the
	    	// previous one, so the blocks must appear in the written order.
	    	int notebookIdsStartPos = fileData.indexOf(NOTEBOOKIDS_TAG_PREFIX, fileDataIndex);
	    	// The suffix is searched only from the prefix onward, so a suffix placed earlier is
	    	// not matched.
	    	int notebookIdsEndPos = notebookIdsStartPos >= 0 ? fileData.indexOf(NOTEBOOKIDS_TAG_SUFFIX, notebookIdsStartPos) : -1;
	    	
	    	if (notebookIdsStartPos == -1 || notebookIdsEndPos == -1) {
	    		lastErrorMessage = context.getString(R.string.toast_invalid_backup_file_missing_part) + "\n" + "NOTEBOOKIDS";
	    		return false;
	    	}
	    	
	    	// Moves the search position past the id list so the names block is found after it.
	    	fileDataIndex = notebookIdsEndPos + NOTEBOOKIDS_TAG_SUFFIX.length();
	    	
	    	//*******************
	    	// NOTEBOOK NAMES
	    	//*******************
	    	final String NOTEBOOKNAMES_TAG_PREFIX = "<!--NOTEBOOKNAMES<br/>";
	    	final String NOTEBOOKNAMES_TAG_SUFFIX = "<br/>NOTEBOOKNAMES-->";
	
	    	int notebookNamesStartPos = fileData.indexOf(NOTEBOOKNAMES_TAG_PREFIX, fileDataIndex);
	    	int notebookNamesEndPos = notebookNamesStartPos >= 0 ? fileData.indexOf(NOTEBOOKNAMES_TAG_SUFFIX, notebookNamesStartPos) : -1;
	    	
	    	if (notebookNamesStartPos == -1 || notebookNamesEndPos == -1) {
	    		lastErrorMessage = context.getString(R.string.toast_invalid_backup_file_missing_part) + "\n" + "NOTEBOOKNAMES";
	    		return false;
	    	}
	    	
	    	String notebookIdsString = fileData.substring(
	    				notebookIdsStartPos + NOTEBOOKIDS_TAG_PREFIX.length(), notebookIdsEndPos );
	    	
	    	String notebookNamesString = fileData.substring(
	    			notebookNamesStartPos + NOTEBOOKNAMES_TAG_PREFIX.length(), notebookNamesEndPos );
	    	
	    	// From here the search position is past both lists, so "<!--NOTEBOOK" below cannot
	    	// match the NOTEBOOKIDS or NOTEBOOKNAMES tags.
	    	fileDataIndex = notebookNamesEndPos + NOTEBOOKNAMES_TAG_SUFFIX.length();
	    	
	    	// For "3,7," this gives 2; each imported notebook, or notebook found without notes,
	    	// lowers the count, and the final check needs it to reach 0.
	    	int numberOfNotebooksExpected = notebookIdsString.split(",").length;
	    	boolean importSuccess = true;
	    	
	    	List<String> existingNotebookNames = new ArrayList<String>();
			List<Long> existingNotebookIds = new ArrayList<Long>();
	    	
			// Replace mode: ids of all current notebooks are collected first, then each notebook
			// is deleted before anything is inserted.
			if (!maintainNotebookNames) {
				Cursor cursor = controller.queryNotebooks();
				if (cursor != null) {
					boolean moved = cursor.moveToFirst(); 
					if (moved) {
						while (true) {
							existingNotebookIds.add(cursor.getLong(cursor.getColumnIndex("_id")));
							
							if (!cursor.moveToNext())
								break;
						}
					}
					
					cursor.close();
				}
				
				if (!maintainNotebookNames) {
					for (Long notebookId : existingNotebookIds) {
						controller.deleteNotebook(notebookId);
					}
				}
			} else {
				// Merge mode: only the current names are collected, to give imported notebooks
				// names that do not clash.
				Cursor cursor = controller.queryNotebooks();
				if (cursor != null) {
					boolean moved = cursor.moveToFirst(); 
					if (moved) {
						while (true) {
							existingNotebookNames.add(cursor.getString(cursor.getColumnIndex("name")));
							
							if (!cursor.moveToNext())
								break;
						}
					}
					
					cursor.close();
				}
			}
	    	
	    	// Imported notebooks are ordered after all current ones; the stored order at index 7
	    	// is not used.
	    	long lastOrder = controller.getMaxNotebookOrder();
	    	boolean noMoreNotebooks = false;
	    	while (!noMoreNotebooks) {
	    		final String NOTEBOOK_TAG_PREFIX = "<!--NOTEBOOK";
	    		final String NOTEBOOK_TAG_SUFFIX = "NOTEBOOK-->";
	
		    	// Each pass finds the next notebook block after fileDataIndex; when none is left,
		    	// the else branch ends the loop.
		    	int notebookInfoStartPos = fileData.indexOf(NOTEBOOK_TAG_PREFIX, fileDataIndex);
		    	int notebookInfoEndPos;
		    	if (notebookInfoStartPos >= 0) {
		    		// This length covers the prefix and the id up to the first "<br/>", so the
		    		// substring starts at that separator and index 0 of the split is empty.
		    		int notebookIdLength = fileData.indexOf("<br/>", notebookInfoStartPos) - notebookInfoStartPos;
			    	notebookInfoEndPos = fileData.indexOf(NOTEBOOK_TAG_SUFFIX, notebookInfoStartPos);
			    	if (notebookInfoEndPos < 0 || notebookIdLength <= 0) {
			    		lastErrorMessage = context.getString(R.string.toast_invalid_backup_file_missing_part) + "\n" + "NOTEBOOK";
			    		return false;
			    	}
			    	
			    	String notebookInfo = fileData.substring(notebookInfoStartPos + notebookIdLength, notebookInfoEndPos);
			    	String[] notebookValues = notebookInfo.split("<br/>");
			    	
			    	// values: 1 id, 2 background color, 3 type, 4 flag, 5 created time, 6 modified time,
			    	// 7 order, 8 locked, 9 reserved, 10 name
			    	String notebookName = notebookValues[10];
			    	
			    	// If "Work" already exists the name becomes "Work (2)", then "Work (3)" if
			    	// that exists too, always built from the stored name and not from the last
			    	// attempt.
			    	if (maintainNotebookNames) {
			    		int notebookNameAppendix = 2;
			    		while (existingNotebookNames.contains(notebookName)) {
			    			notebookName = notebookValues[10] + " (" + notebookNameAppendix + ")";
			    			notebookNameAppendix ++;
			    		}
			    	}
			    	
			    	int notebookBackgroundColor = Integer.parseInt(notebookValues[2]);
			    	int notebook_type = Integer.parseInt(notebookValues[3]);
			    	int notebook_flag = Integer.parseInt(notebookValues[4]);
			    	long createdTime = Long.parseLong(notebookValues[5]);
			    	long modifiedTime = Long.parseLong(notebookValues[6]);
			    	lastOrder++;
			    	long notebook_order = lastOrder;
					int locked = Integer.parseInt(notebookValues[8]);
					String notebookReserved = notebookValues[9];
			    	// The text "null" stands for a null column value and is turned back into null
			    	// here and for the note fields below.
			    	if (notebookReserved.equals("null"))
			    		notebookReserved = null;
					
					long insertedNotebookId = controller.insertNotebook(notebookName, notebookBackgroundColor, notebook_type, notebook_flag, createdTime, modifiedTime, notebook_order, locked, notebookReserved);
					// A failed insert moves on to the next notebook without lowering the expected
					// count, so the final count check then returns false.
					if (insertedNotebookId == -1) {
						//failed to insert notebook
						fileDataIndex = notebookInfoEndPos;
						continue;
					}
		    	
			    	//*************
		    		// NOTEIDS
		    		//*************
		    		String NOTEIDS_TAG_PREFIX = "<!--NOTEIDS" + notebookValues[1] + "<br/>";
		    		// The NOTEIDS tags are built from the notebook's original id at index 1,
		    		// matching what writeNotebookData wrote.
		    		String NOTEIDS_TAG_SUFFIX = "<br/>" + notebookValues[1] + "NOTEIDS-->";
		
		    		int noteIdsStartPos = fileData.indexOf(NOTEIDS_TAG_PREFIX, notebookInfoEndPos);
		    		int noteIdsEndPos = noteIdsStartPos >= 0 ? fileData.indexOf(NOTEIDS_TAG_SUFFIX, noteIdsStartPos) : -1;
		    		// A notebook without a NOTEIDS block stays inserted and empty; continue skips
		    		// the update at the loop end, so fileDataIndex is moved here.
		    		if (noteIdsStartPos == -1 || noteIdsEndPos == -1) {
		    			// a notebook without notes
		    			numberOfNotebooksExpected --;
		    			fileDataIndex = notebookInfoEndPos;
		    			continue;
		    		}
		    		String noteIdsString = fileData.substring(noteIdsStartPos + NOTEIDS_TAG_PREFIX.length(), noteIdsEndPos );
		    		
		    		// New notes are numbered after the highest order already in the inserted
		    		// notebook.
		    		long lastNoteOrder = controller.getMaxNoteOrder(insertedNotebookId);
		
		    		//get ids into an array
		    		String[] noteIdsArray = noteIdsString.split(",");
		    		   		
		    		int numberOfNoteInThisNotebook = 0;
		    		int numberOfNotesInfoExpected = noteIdsArray.length;
		    		
		    		for (int i=0; i<noteIdsArray.length; i++){
			    		//*********************
		    			// NOTE INFO (METADATA)
		    			//*********************
		    			String NOTE_TAG_PREFIX = "<!--NOTE" + noteIdsArray[i] + "<br/>";
		
		    			// The prefix ends with "<br/>" so the tag for note 1 cannot match the tag
		    			// for note 12. The search starts after this notebook's metadata, not after
		    			// the previous note.
		    			int noteInfoStartPos = fileData.indexOf(NOTE_TAG_PREFIX, notebookInfoEndPos);
		    			int noteInfoEndPos = noteInfoStartPos >= 0 ? fileData.indexOf("<br/>" + noteIdsArray[i] + "NOTE-->", noteInfoStartPos) : -1;
		    			// Missing notes are skipped here, and the count check after the loop then
		    			// marks the import as failed.
		    			if (noteInfoStartPos == -1 || noteInfoEndPos == -1) {
		    				//not existing note
		    				continue;
		    			}
		    			String noteInfo = fileData.substring(noteInfoStartPos + NOTE_TAG_PREFIX.length(), noteInfoEndPos );
		    			
		    			//*************
			    		// NOTE TITLE
			    		//*************
		    			String NOTETITLE_TAG_PREFIX = "<!--NOTETITLESTART" + noteIdsArray[i] + "-->";
		    			String NOTETITLE_TAG_SUFFIX = "<!--NOTETITLEEND" + noteIdsArray[i] + "-->";
		    			
		    			// Start and end markers are searched separately from the end of the note's
		    			// metadata.
		    			int noteTitleStartPos = fileData.indexOf(NOTETITLE_TAG_PREFIX, noteInfoEndPos);
		    			int noteTitleEndPos = fileData.indexOf(NOTETITLE_TAG_SUFFIX, noteInfoEndPos);
		    			if (noteTitleStartPos == -1 || noteTitleEndPos == -1) {
		    				//not existing note
		    				continue;
		    			}
		    			String noteTitle = fileData.substring(noteTitleStartPos + NOTETITLE_TAG_PREFIX.length(), noteTitleEndPos );
	
			    		//***************
			    		// NOTE CONTENT
			    		//***************
		    			String NOTEBODY_TAG_PREFIX = "<!--NOTEBODYSTART" + noteIdsArray[i] + "-->";
		    			String NOTEBODY_TAG_SUFFIX = "<!--NOTEBODYEND" + noteIdsArray[i] + "-->";
		    			int noteBodyStartPos = fileData.indexOf(NOTEBODY_TAG_PREFIX, noteInfoEndPos);
		    			int noteBodyEndPos = fileData.indexOf(NOTEBODY_TAG_SUFFIX, noteInfoEndPos);
			    		if (noteBodyStartPos == -1 || noteBodyEndPos == -1) {
			    			//not existing note
			    			continue;
			    		}
		    			String noteBody = fileData.substring(noteBodyStartPos + NOTEBODY_TAG_PREFIX.length(), noteBodyEndPos );
	
		    			//then, proceed to read the note info
		    			String[] noteValues = noteInfo.split("<br/>");
			    		
		    			// Original ids are kept only when the existing notebooks were deleted
		    			// first; in merge mode the id stays -1 and insertNote assigns one.
		    			long note_id = -1;
			    		if (!maintainNotebookNames) {
			    			note_id = Long.parseLong(noteIdsArray[i]);
			    		}
			    		// Index 0 is the note id and index 1 the original notebook id, which is
			    		// ignored in favour of insertedNotebookId.
			    		int noteParameterIndex = 2;
			    		
			    		int note_title_text_size = Integer.parseInt(noteValues[noteParameterIndex++]);
			    		String note_title_text_font = noteValues[noteParameterIndex++];
			    		if (note_title_text_font.equals("null"))
			    			note_title_text_font = null;
			    		int note_title_text_alignment = Integer.parseInt(noteValues[noteParameterIndex++]);
			    		String note_title_text_reserved = noteValues[noteParameterIndex++];
			    		if (note_title_text_reserved.equals("null"))
			    			note_title_text_reserved = null;
			    		
			    		int note_title_text_color = Integer.parseInt(noteValues[noteParameterIndex++]);
			    		int note_title_background_color = Integer.parseInt(noteValues[noteParameterIndex++]);
			    		
			    		int note_body_text_size = Integer.parseInt(noteValues[noteParameterIndex++]);
			    		String note_body_text_font = noteValues[noteParameterIndex++];
			    		if (note_body_text_font.equals("null"))
			    			note_body_text_font = null;
			    		int note_body_text_alignment = Integer.parseInt(noteValues[noteParameterIndex++]);
			    		String note_body_text_reserved = noteValues[noteParameterIndex++];
			    		if (note_body_text_reserved.equals("null"))
			    			note_body_text_reserved = null;
			    		int note_body_text_color = Integer.parseInt(noteValues[noteParameterIndex++]);
			    		int note_body_background_color = Integer.parseInt(noteValues[noteParameterIndex++]);
			    		
			    		long note_created_time = Long.parseLong(noteValues[noteParameterIndex++]);
			    		long note_modified_time = Long.parseLong(noteValues[noteParameterIndex++]);
			    		// the stored note order is replaced by a new one
			    		noteParameterIndex++;
			    		
			    		int note_reminder_type = Integer.parseInt(noteValues[noteParameterIndex++]);
				    	int note_reminder_time = Integer.parseInt(noteValues[noteParameterIndex++]);
				    	int note_type = Integer.parseInt(noteValues[noteParameterIndex++]);
				    	int note_flag = Integer.parseInt(noteValues[noteParameterIndex++]);
				    	int note_widget_id = Integer.parseInt(noteValues[noteParameterIndex++]);
				    	int note_widget_background_opacity = Integer.parseInt(noteValues[noteParameterIndex++]);
				    	int note_widget_show_title = Integer.parseInt(noteValues[noteParameterIndex++]);
				    	String note_widget_reserved = noteValues[noteParameterIndex++];
				    	if (note_widget_reserved.equals("null"))
				    		note_widget_reserved = null;
				    	String note_reserved = noteValues[noteParameterIndex++];
				    	if (note_reserved.equals("null"))
				    		note_reserved = null;
				    	// Each imported note takes the next order in its notebook, keeping the
				    	// file's note sequence.
				    	lastNoteOrder++;
			    		
			    		// Merge mode inserts without an id; replace mode keeps the backup's ids
			    		// via insertNoteWithId.
			    		if (maintainNotebookNames)
			    			controller.insertNote(
			    			   	insertedNotebookId,
			    				noteTitle, 
			    				note_title_text_size,
			    				note_title_text_font,
			    			   	note_title_text_alignment,
			    			   	note_title_text_reserved,
			    				note_title_text_color, note_title_background_color,
			    				noteBody, 
			    				note_body_text_size,
			    				note_body_text_font, 
			    				note_body_text_alignment,
			    				note_body_text_reserved,
			    			   	note_body_text_color, note_body_background_color,
			    				note_created_time, note_modified_time, 
			    				lastNoteOrder, 
			    				note_reminder_type,
			    				note_reminder_time,
			    				note_type,
			    				note_flag,
			    				note_widget_id,
			    				note_widget_background_opacity,
			    				note_widget_show_title,
			    				note_widget_reserved,
			    				note_reserved);
			    			else
			    				controller.insertNoteWithId(
				    			   	note_id,
				    			   	insertedNotebookId,
				    				noteTitle, 
				    				note_title_text_size,
				    				note_title_text_font,
				    			   	note_title_text_alignment,
				    			   	note_title_text_reserved,
				    				note_title_text_color, note_title_background_color,
				    				noteBody, 
				    				note_body_text_size,
				    				note_body_text_font, 
				    				note_body_text_alignment,
				    				note_body_text_reserved,
				    			   	note_body_text_color, note_body_background_color,
				    				note_created_time, note_modified_time, 
				    				lastNoteOrder, 
				    				note_reminder_type,
				    				note_reminder_time,
				    				note_type,
				    				note_flag,
				    				note_widget_id,
				    				note_widget_background_opacity,
				    				note_widget_show_title,
				    				note_widget_reserved,
				    				note_reserved);
			    		
			    		numberOfNoteInThisNotebook ++;
		    		}	
		    		
		    		// Any skipped note in this notebook marks the whole import as failed, though
		    		// the notes already inserted stay.
		    		if (numberOfNoteInThisNotebook != numberOfNotesInfoExpected)
			    		importSuccess = false;
		    			
		    		numberOfNotebooksExpected --;
		    	} else {
		    		// No further notebook tag: the loop ends, and setting the end to fileDataIndex
		    		// keeps the assignment below unchanged.
		    		noMoreNotebooks = true;
		    		notebookInfoEndPos = fileDataIndex;
		    	}
		    	fileDataIndex = notebookInfoEndPos;
	    	}
	    	
	    	// Fails when a notebook was announced but not processed, or when any notebook lost
	    	// notes.
	    	if (numberOfNotebooksExpected != 0 || !importSuccess) {
	    		lastErrorMessage = context.getString(R.string.toast_invalid_backup_file_missing_part) + "\n" + "expectedNumberOfNotebooks";
	    		return false;
	    	}
	    	
	    	// After a successful import, the auto-backup timing, retry flags, selected note and
	    	// notebook, and search state are reset; these same keys are excluded from the backup
	    	// by isBackupablePreference.
	    	long now = Calendar.getInstance().getTimeInMillis();
	    	SharedPreferences.Editor editor = preferences.edit();
	    	editor.putLong("last_auto_backup_time", now);
	    	editor.putLong("last_auto_backup_retry_time", now);
	    	editor.putBoolean("auto_backup_24_hours_retrying", false);
	    	editor.putBoolean("auto_backup_immediate_retrying", false);
	    	editor.putLong("auto_backup_last_immediate_retrying_time", 0);
	    	editor.putLong("main_selected_note_ID", -1);
	    	editor.putLong("main_selected_notebook_ID", -1);
	    	editor.putBoolean("main_is_search_involves_locked_notebook", false);
	    	editor.putString("main_last_search_key", "");
	    	editor.commit();	    	
	    	result = true;
		}
	
	} catch (Exception e) {
		// Any parsing exception, such as a bad number or a short field array, ends the import with
		// false and leaves lastErrorMessage unchanged.
		e.printStackTrace();
		return false;
	}
		
	    return result;
	}
	
	/**
	 * Returns false for keys that must not travel between devices or backups: master password and
	 * recovery data, per-widget and per-note keys, keys with the "acra." or "note_pref_" prefixes,
	 * keys starting or ending with "__efb__", stored access tokens, auto-backup timing, colour
	 * picker state and the current selection and search. Both export and import use it.
	 */
	public static boolean isBackupablePreference(String key) {
		return !key.equals("master_password") &&
			   !key.equals("master_password_security_question") &&
			   !key.equals("master_password_security_question_answer") &&
			   !key.equals("last_widget_id") &&
			   !key.startsWith("acra.") &&
			   !key.startsWith("note_pref_") &&
			   !key.equals("widget_header_size") &&
			   !key.equals("widget_background_opacity") &&
			   !key.equals("widget_is_body_text_centered")
			   && !key.equals("last_app_version_code")
			   && !key.equals("drt")
			   && !key.equals("drt_ts")
			   && !key.equals("dropbox_v2_access_token_key")
			   && !key.startsWith("__efb__")
			   && !key.endsWith("__efb__")
			   && !key.equals("last_auto_backup_time")
			   && !key.equals("last_auto_backup_retry_time")
			   && !key.equals("auto_backup_immediate_retrying")
			   && !key.equals("auto_backup_24_hours_retrying")
			   && !key.equals("auto_backup_last_immediate_retrying_time")
			   && !key.equals("color_picker_dialog_saved_colors")
			   && !key.equals("color_picker_dialog_last_active_tab")
			   && !key.equals("main_selected_note_ID")
			   && !key.equals("main_selected_notebook_ID")
			   && !key.equals("main_is_search_involves_locked_notebook")
			   && !key.equals("main_last_search_key");
	}
	
	/**
	 * Builds the path for a manual backup file in the given folder.
	 */
	public static String createStyleNoteBackupName(boolean isEncryptedExport, String folderPath) {
		return buildTimestampedFileName(isEncryptedExport, "StyleNoteBackup", folderPath);
	}

	/**
	 * Builds the path for a backup file with the "BeforeImport" base name.
	 */
	public static String createBeforeImportName(boolean isEncryptedExport, String folderPath) {
		return buildTimestampedFileName(isEncryptedExport, "BeforeImport", folderPath);
	}

	/**
	 * Builds the path for a scheduled automatic backup file.
	 */
	public static String createScheduledAutoBackupName(boolean isEncryptedExport, String folderPath) {
		return buildTimestampedFileName(isEncryptedExport, "ScheduledAutoBackup", folderPath);
	}

	/**
	 * Returns folderPath plus "<baseName>-<year>-<month>-<day>-<hhmmss>" plus ".snb2" for
	 * encrypted exports or ".html" otherwise. folderPath is joined without adding a separator, so
	 * it must end with one.
	 */
	public static String buildTimestampedFileName(boolean isEncryptedExport, String baseName, String folderPath) {
		Date timeNow = new Date();
		DecimalFormat f = new DecimalFormat("00");
		// Date's getters use the local time zone; getYear counts from 1900 and getMonth from 0,
		// hence the added offsets, and "00" pads single digits, so month 3 prints as "03".
		String timestamp = baseName 
				+ "-" + (timeNow.getYear()+1900) +"-"+ f.format((timeNow.getMonth()+1)) 
				+"-"+ f.format(timeNow.getDate()) +"-"+ f.format(timeNow.getHours()) +f.format(timeNow.getMinutes()) +f.format(timeNow.getSeconds());
		
		return folderPath + timestamp + (isEncryptedExport ? ".snb2" : ".html");
	}
	
	/**
	 * Replaces every opening or closing tag whose name begins with "p" or "br" with a space,
	 * matching case-insensitively and lazily up to the first ">", then turns newlines into spaces
	 * and trims. "<p>a</p><br/>b" becomes " a  b " and is returned as "a  b". Other tags whose
	 * names start with p, such as "<pre>", are replaced too.
	 */
	public static String stripHtmlTags(String content) {
		
		String pattern = "(</?((p)|(br)).*?>)";
		Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		
		Matcher m = p.matcher(content);
		content = m.replaceAll(" ");
		
		pattern = "\n";
		content = content.replace(pattern, " ");
		
		return content.trim();
	}
	
	/**
	 * Returns the folder for backup files, or "" when none is writable. An empty "backup_path"
	 * uses the external StyleNote folder if it is writable; a set path is used when writable,
	 * otherwise the external folder only when fallbackToExternalDir is true. The external path
	 * always ends with "/"; a stored path is returned as it is.
	 */
	public static String getBackupFolderPath(boolean fallbackToExternalDir, SharedPreferences preferences) {
		String backupFolderPath = preferences.getString("backup_path", "");
    	if (backupFolderPath.equals("")) {
    		if (FileIOUtility.isExternalDirWritable("StyleNote"))
    			return Environment.getExternalStorageDirectory() + "/StyleNote/";
    	} else {
    		if (FileIOUtility.canWriteDir(backupFolderPath))
    			return backupFolderPath;
    		else if (fallbackToExternalDir && FileIOUtility.isExternalDirWritable("StyleNote"))
    			return Environment.getExternalStorageDirectory() + "/StyleNote/";
    	}
    	return "";
    }
	
}
