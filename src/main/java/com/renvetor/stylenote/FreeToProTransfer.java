/*
 * Prompts the user, then imports a backup file and a preferences map delivered by a service in the
 * com.renvetor.stylenote package. askForTransfer shows a Yes/No dialog. Yes goes to
 * TransferConfirmListener, which starts that service, and TransferCallback brings the result back
 * on the main thread to restoreFromBackup or onTransferFailed. restoreFromBackup validates and
 * deletes the file, notifies the success listener, copies the preferences and calls
 * onTransferSucceeded. The static flags are shared with the confirm listener and the watchdog
 * runnables, so they track one transfer at a time across all instances.
 */
package com.renvetor.stylenote;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.acra.ACRA;

public class FreeToProTransfer{
	/**
	 * TransferConfirmListener sets this true when it starts the service, and both outcome methods
	 * clear it. While it is true, askForTransfer shows nothing.
	 */
	public static boolean transferInProgress = false;
	/**
	 * The watchdog runnables read these flags. If either is true, a timeout does not fail the
	 * transfer. Both outcome methods set transferFinished.
	 */
	public static boolean callbackReceived = false;
	public static boolean transferFinished = false;
	
	/**
	 * Only ConfirmTimeoutRunnable checks this flag. TransferTimeoutRunnable ignores it.
	 */
	public static boolean confirmedFreeVersionRunning = false;
	/**
	 * TransferConfirmListener stores the callback for the running transfer here.
	 */
	public static TransferResultListener transferCallback;
	
	private final String logTag = this.getClass().getName();

	Context context;
	/**
	 * TransferConfirmListener creates this dialog. Each outcome method dismisses it and sets it
	 * back to null.
	 */
	ProgressDialog progressDialog = null;
	
	private TransferSuccessListener successListener;
	
	/**
	 * This is static so that an askForTransfer call from any instance can dismiss the previous
	 * prompt.
	 */
	static AlertDialog currentDialog;
	
	public FreeToProTransfer(Context appContext){
		context = appContext;
	}
	
	public void askForTransfer(final TransferSuccessListener onSuccess){
		if(!transferInProgress){
			successListener = onSuccess;
			
			// A failed dismiss is only printed, so a stale dialog cannot block the new prompt.
			if(currentDialog != null){try{currentDialog.dismiss();}catch(Exception e){e.printStackTrace();}}
			
			final FreeToProTransfer freeToProTransfer = this;
			
			AlertDialog dialog = new AlertDialog.Builder(context).setIcon(R.drawable.pro_icon).
					setTitle(R.string.question_transfer_database_from_free_to_pro_title).
					setMessage(context.getString(R.string.question_transfer_database_from_free_to_pro)).
					setPositiveButton(R.string.yes, new TransferConfirmListener(freeToProTransfer, onSuccess))
					.setNegativeButton(R.string.no, new TransferDeclineListener(freeToProTransfer))
					.show();
			currentDialog = dialog;
		}
	}
	
	void restoreFromBackup(final String filePath, final HashMap prefsHashmap){
		// A null path or null map is reported and treated as a failed transfer.
		if(prefsHashmap != null && filePath != null){
			if(BackupHelper.validateEncryptedBackup(context, filePath)){
				try    {
					// The backup file is deleted once it validates, and also on the invalid
					// branch.
					File fileToDelete = new File(filePath);
					fileToDelete.delete();
				}    catch (Exception e){
					ACRA.getErrorReporter().handleSilentException(e);
				}
		        
				// Each step has its own try, so a throwing listener or preference write does not
				// stop later steps, and the method still reaches onTransferSucceeded. A null
				// successListener only causes a reported exception here.
				try    {
					successListener.onSuccess();
				} catch(Exception e){
					ACRA.getErrorReporter().handleSilentException(e);
				}
				
				try{
					SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
					// Keys containing "acra." or "access_token_key" are skipped, so the local
					// values for those keys are kept. Only String, Integer, Long, Float and
					// Boolean values are copied, and other types are dropped silently. For
					// example, key "font_size" with Integer 14 goes through putInt.
					for (Map.Entry entry : (Set<Map.Entry>) prefsHashmap.entrySet()){
						String key = (String) entry.getKey();
						Object value = entry.getValue();
						if(!key.contains("acra.") && !key.contains("access_token_key")){
							if(value instanceof String){
								editor.putString(key, (String)value);
							} else if(value instanceof Integer){
								editor.putInt(  key, (Integer)value);
							} else if(value instanceof Long){
								editor.putLong( key, (Long)   value);
							} else if(value instanceof Float){
								editor.putFloat(key, (Float)  value);
							} else if(value instanceof Boolean){
								editor.putBoolean(key, (Boolean)value);
							}
						}
					}
					// The commit writes synchronously. An exception inside the loop skips this
					// commit, so none of the received preferences are saved.
					editor.commit();
				} catch(Exception e){
					ACRA.getErrorReporter().handleSilentException(e);
				}
				
				//Transfer succeeded
				onTransferSucceeded();
				
			} else {
				//import not successful
				try    {
					File fileToDelete = new File(filePath);
					fileToDelete.delete();
				}    catch (Exception e){
					ACRA.getErrorReporter().handleSilentException(e);
				}
				
				ACRA.getErrorReporter().handleSilentException(new Exception("!StyleNoteImportExport.performLoadSNB(context, filePath)"));
				
				onTransferFailed();
			}
		} else {
			ACRA.getErrorReporter().handleSilentException(new Exception("prefsHashmap == null || filePath == null"));
			
			onTransferFailed();
		}
	}
	
	void onTransferSucceeded(){
		transferInProgress = false;
		transferFinished = true;
		// This stores false under the same key TransferDeclineListener uses. onTransferFailed
		// leaves the key unchanged.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_free_to_pro_ask_for_transfer", false).commit();
		if(progressDialog != null){try{progressDialog.dismiss();}catch(Exception e){e.printStackTrace();}  progressDialog = null;}
		currentDialog = null;
		// If the dialog cannot be built or shown, the same message appears as a long toast on the
		// application context.
		try{
			new AlertDialog.Builder(context).setIcon(R.drawable.pro_icon).
	    				setTitle(R.string.question_transfer_database_from_free_to_pro_title).
	    				setMessage(context.getString(R.string.info_transfer_database_from_free_to_pro_succeeded)).
	    				setNeutralButton(android.R.string.ok, null).
	    				show();
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getString(R.string.info_transfer_database_from_free_to_pro_succeeded), Toast.LENGTH_LONG).show();
		}
		
		// This stops the service that TransferConfirmListener started, using the same component
		// name.
		stopTransferService();
		
	}
	
	/**
	 * Does the same as onTransferSucceeded, except that it shows the failure message and does not
	 * touch the ask preference.
	 */
	void onTransferFailed(){
			transferInProgress = false;
			transferFinished = true;
			if(progressDialog != null){try{progressDialog.dismiss();}catch(Exception e){e.printStackTrace();}  progressDialog = null;}
			currentDialog = null;
			try{
				new AlertDialog.Builder(context).setIcon(R.drawable.pro_icon).
	    				setTitle(R.string.question_transfer_database_from_free_to_pro_title).
	    				setMessage(context.getString(R.string.info_transfer_database_from_free_to_pro_failed)).
	    				setNeutralButton(android.R.string.ok, null).
						show();
			}catch(Exception e){
				e.printStackTrace();
				Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getString(R.string.info_transfer_database_from_free_to_pro_failed), Toast.LENGTH_LONG).show();
			}
			
			stopTransferService();
	}
	
	/**
	 * Any exception is printed and ignored, because the outcome message has already been shown.
	 */
	private void stopTransferService(){
		try{
			Intent intentStartTransfer = new Intent();
			intentStartTransfer.setComponent(new ComponentName("com.renvetor.stylenote", "com.renvetor.stylenote.StyleNoteFreeToProFreeTransferStartingService"));
			context.stopService(intentStartTransfer);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true only when the package is installed with versionCode 222 or higher. A missing
	 * package throws NameNotFoundException, which is caught and gives false. For example,
	 * versionCode 221 gives false.
	 */
	final boolean hasFreeVersionInstalled(){
		boolean freeVersionInstalled = false;
		try{
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo("com.renvetor.stylenote", 0);
			final int versionCode = info.versionCode;
			
			if(versionCode >= 222) freeVersionInstalled = true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return freeVersionInstalled;
	}
	
	/**
	 * Compares the signing certificates of this app and com.renvetor.stylenote. Only
	 * SIGNATURE_MATCH gives true, so a mismatch or a missing package gives false.
	 */
	public static boolean hasMatchingSignature(Context context){
		boolean signature_match = false;
		try {
			PackageManager pm = context.getPackageManager();
			int match = pm.checkSignatures(context.getPackageName(), "com.renvetor.stylenote");
			if(match == PackageManager.SIGNATURE_MATCH) {
				signature_match = true;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return signature_match;
	}
}
