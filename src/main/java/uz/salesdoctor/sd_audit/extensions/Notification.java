/*
 * Single-constant enum whose INSTANCE value is the one shared object.
 */
package uz.salesdoctor.sd_audit.extensions;

public enum Notification {
    INSTANCE;
}
