package sdk;

import app.sdk.ExecutorProvider;

/** The shared settings component that FirebaseApp hands to each BarcodeLogger. */
public class ComponentRegistry implements ExecutorProvider {
}
