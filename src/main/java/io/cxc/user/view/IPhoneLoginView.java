/*
 * Adds no methods to IBaseView; only its type distinguishes implementers.
 */
package io.cxc.user.view;

import io.cxc.user.base.IBaseView;

public interface IPhoneLoginView extends IBaseView {

}
