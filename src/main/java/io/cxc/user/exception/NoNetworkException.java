/*
 * Empty IOException subtype that carries nothing; callers can recognise it by type.
 */
package io.cxc.user.exception;

import java.io.IOException;

public class NoNetworkException extends IOException {

}
