/*
 * One shared instance records which toolbar buttons are hidden: more, reactions and record. The
 * instance is made when the class loads and each flag starts false, so every button counts as
 * shown until a setter says otherwise.
 */
package us.zoom.proguard;

/** Which toolbar buttons the app that started the meeting hid: more, reactions, record. */
public class ToolbarFeatureState {
    private static final ToolbarFeatureState instance = new ToolbarFeatureState();
    private boolean moreHidden;
    private boolean reactionsHidden;
    private boolean recordHidden;

    public static ToolbarFeatureState getInstance() {
        return instance;
    }

    public boolean isMoreHidden() { return moreHidden; }
    public void setMoreHidden(boolean v) { moreHidden = v; }
    public boolean isReactionsHidden() { return reactionsHidden; }
    public void setReactionsHidden(boolean v) { reactionsHidden = v; }
    public boolean isRecordHidden() { return recordHidden; }
    public void setRecordHidden(boolean v) { recordHidden = v; }
}
