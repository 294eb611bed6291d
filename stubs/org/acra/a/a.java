// Stand-in for ACRA's crash-report configuration annotation, with the members the app sets.
package org.acra.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.acra.ReportingInteractionMode;
import org.acra.sender.HttpSender;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface a {
    int C();
    String[] I();
    HttpSender.Method O();
    HttpSender.Type P();
    boolean i();
    String j();
    String k();
    ReportingInteractionMode r();
}
