/*
 * Base for the checked exceptions here. It stores an optional detail string and gives neutral
 * defaults (0, empty string, null, false) for every other getter, which subclasses override as
 * needed.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.WDObjet;

public abstract class ExceptionBase extends Exception {
   
    private String m_detail = null;
   
    public ExceptionBase(String message) {
        // Only this constructor turns a null message into an empty one; the two-argument form
        // passes message through unchanged.
        super(message == null ? "" : message);
    }
   
    public ExceptionBase(String message, String detail) {
        super(message);
        this.m_detail = detail;
    }
   
    public String getDetail() {
        // Never returns null: a missing detail reads as an empty string.
        return (m_detail != null ? m_detail : "");
    }
   
    public int getCode() {
        return 0;
    }
   
    public String getHelp() {
        return "";
    }
   
    public double getAmount() {
        return 0;
    }
   
    public int getErrorCode() {
        return 0;
    }
   
    public String getMessageKey() {
        return "";
    }
   
    public WDObjet getData() {
        return null;
    }
   
    public boolean isFatal() {
        return false;
    }
   
    public boolean isRetryable() {
        return false;
    }
   
    public long getTimestamp() {
        return 0;
    }
   
}
