/*
 * Free-edition application: after the base setup it starts ACRA crash reporting and fills the
 * shared static store and database fields. The annotation sends reports by HTTP PUT as JSON, shows
 * a toast when a crash occurs, and leaves out the listed password, security-question and
 * access-token preference keys.
 */
package com.renvetor.stylenote;

import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

import com.renvetor.stylenote.profeatures.ProFeatures;

@ReportsCrashes(
  resToastText = R.string.crash_toast_text, // displayed as soon as the crash occurs
  excludeMatchingSharedPreferencesKeys = {
     "master_password",
     "dropbox_v2_access_token_key",
     "master_password_security_question",
     "master_password_security_question_answer",
  },
  httpMethod = HttpSender.Method.PUT,
  reportType = HttpSender.Type.JSON,
  forceCloseDialogAfterToast = true,
  formKey = "",
  formUri = "http://anonymouscrashreport.example/crash-report/acra-stylenote",
  mode = ReportingInteractionMode.TOAST
  )


public class StyleNoteFreeApplication extends StyleNoteApplication {
  @Override
  public void onCreate() {
    // Runs first so that crashReportingDisabled and appContext are set before the checks below.
    super.onCreate();

    // Any exception from ACRA setup is printed and ignored, so startup continues.
    try {
      if (!crashReportingDisabled) {
        org.acra.ACRA.init(this);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    StyleNoteApplication.store = new ProFeatures();

    StyleNoteApplication.controller = new NoteDatabase(this);
    StyleNoteApplication.controller.open();
  }
}
