/*
 * Adds no methods; login subscribers call only inherited IBaseView members.
 */
package io.cxc.user.view;

import io.cxc.user.base.IBaseView;

public interface ILoginView extends IBaseView {

}
