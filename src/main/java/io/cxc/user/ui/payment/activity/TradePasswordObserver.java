/*
 * Handles the reply to a trade-password request from the withdraw screen. On success it hides the
 * progress indicator and submits the withdrawal with the same password: to a card when
 * withdrawType is 1, and to an account otherwise. The response value itself is not read.
 */
package io.cxc.user.ui.payment.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.UserTradePasswordBean;
import io.cxc.user.net.BaseObserver;

 class TradePasswordObserver extends BaseObserver<UserTradePasswordBean>{
     final WithdrawActivity withdrawActivity;
         final String password;
         TradePasswordObserver(WithdrawActivity activity, IBaseView view, String password) {
         super(view);
         withdrawActivity = activity;
         this.password = password;
     }

     @Override
     public void onNext(UserTradePasswordBean value) {
         withdrawActivity.hideProgress();
         if (withdrawActivity.withdrawType == 1){
             withdrawActivity.submitWithdrawToCard(password);
         }else {
             withdrawActivity.submitWithdrawToAccount(password);
         }
     }
 }
