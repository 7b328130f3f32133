package android.databinding;

/**
 * The app's binding component. The binding compiler makes this per app; the app has no instance
 * binding adapters (DataBindingUtils.imageLoder is static), so it has no members.
 */
public interface DataBindingComponent {
}
