// Stand-in for AndroidX's StartActivityForResult contract (served only as an AAR): the intent
// goes out as given and the result comes back as an ActivityResult.
package contract;

public final class ResultContract {
}
