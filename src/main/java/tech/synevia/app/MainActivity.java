/*
 * Capacitor bridge activity with no overrides, so all behavior is inherited.
 */
package tech.synevia.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
