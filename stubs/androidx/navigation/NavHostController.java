// Stand-in for androidx.navigation.NavHostController (AndroidX Navigation, an AAR): the controller
// of a screen's navigation host. The code here only hands it on.
package androidx.navigation;

public class NavHostController {
}
