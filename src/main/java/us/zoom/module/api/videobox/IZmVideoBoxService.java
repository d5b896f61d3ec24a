package us.zoom.module.api.videobox;

/** The meeting (video box) module's service, which the module registers when it starts; other modules ask it for an action by number. */
public interface IZmVideoBoxService {
    /** Does action [action] (1: end the clips process's meeting side) with its data, if any. */
    void doAction(int action, Object data);
}
