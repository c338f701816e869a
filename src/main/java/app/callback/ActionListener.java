/*
 * Marks a listener type that adds nothing to ResponseCallback's contract.
 */
package app.callback;

import app.core.http.ResponseCallback;

public interface ActionListener extends ResponseCallback {

}
