package com.renvetor.stylenote;

import org.acra.ReportingInteractionMode;
import org.acra.a.a;
import org.acra.sender.HttpSender;

import com.renvetor.stylenote.profeatures.ProFeatures;

@a(
  C = R.string.crash_toast_text, // displayed as soon as the crash occurs
  I = {
     "master_password",
     "dropbox_v2_access_token_key",
     "master_password_security_question",
     "master_password_security_question_answer",
  },
  O = HttpSender.Method.PUT,
  P = HttpSender.Type.JSON,
  i = true,
  j = "",
  k = "http://anonymouscrashreport.example/crash-report/acra-stylenote",
  r = ReportingInteractionMode.TOAST
  )


public class StyleNoteFreeApplication extends StyleNoteApplication {
  @Override
  public void onCreate() {
    super.onCreate();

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
