// Stand-in for ACRA's reporting mode.
package org.acra;

public enum ReportingInteractionMode {
    TOAST
}
