// Stand-in for the Airship SDK's DeepLinkAction (an AAR no registry here serves): the action that
// opens a deep link. Only its kind is here: app.actions.Action.isDeepLink tells it apart. It
// extends the app's own Action, so it is kept in the merged stubs only, not the shared ones.
package com.urbanairship.actions;

public abstract class DeepLinkAction extends app.actions.Action {
}
