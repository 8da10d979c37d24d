/*
 * Stateless eager singleton; its private constructor makes instance() return the only object.
 */
package uz.salesdoctor.sd_audit.presentation.store_point.filter;

public class TaskMessageEvent {
    private static final TaskMessageEvent INSTANCE = new TaskMessageEvent();

    public static TaskMessageEvent instance() {
        return INSTANCE;
    }

    private TaskMessageEvent() {
    }
}
