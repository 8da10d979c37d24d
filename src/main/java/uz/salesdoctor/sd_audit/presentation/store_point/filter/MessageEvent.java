/*
 * Stateless eager singleton; its private constructor makes instance() return the only object.
 */
package uz.salesdoctor.sd_audit.presentation.store_point.filter;

public class MessageEvent {
    private static final MessageEvent INSTANCE = new MessageEvent();

    public static MessageEvent instance() {
        return INSTANCE;
    }

    private MessageEvent() {
    }
}
