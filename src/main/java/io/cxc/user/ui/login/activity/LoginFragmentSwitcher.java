/*
 * Keeps at most one instance of each of four login fragments in R.id.container and shows one at a
 * time by index: 0 phone login, 1 set password, 2 verification code, 3 input phone. Each switch
 * hides every fragment already created, adds the requested one under a fixed tag the first time,
 * shows it, and commits, all in one transaction. The tags let restore find fragments that the
 * FragmentManager recreated, so they are not added twice.
 */
package io.cxc.user.ui.login.activity;

import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import io.cxc.user.R;

import io.cxc.user.ui.login.fragment.GetVerificationCodeFragment;
import io.cxc.user.ui.login.fragment.InputPhoneFragment;
import io.cxc.user.ui.login.fragment.PhoneLoginFragment;
import io.cxc.user.ui.login.fragment.SetPasswordFragment;

public class LoginFragmentSwitcher {
    private final FragmentManager fragmentManager;
    /**
     * Each fragment field is null until it is first shown or found by tag. Non-null means the
     * fragment is already in the container.
     */
    private Fragment phoneFragment;
    private Fragment setPsdFragment;
    private Fragment verificationFragment;
    private Fragment inputNumFragment;

    public LoginFragmentSwitcher(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Must run before any showFragment. With saved state it relinks the fields to the recreated
     * fragments, and in every case it ends by showing index 0, so a restored screen returns to
     * phone login.
     */
    public void restore(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            phoneFragment = fragmentManager.findFragmentByTag("PHONE");
            setPsdFragment = fragmentManager.findFragmentByTag("SET_PSD");
            verificationFragment = fragmentManager.findFragmentByTag("VERIFICATION");
            inputNumFragment = fragmentManager.findFragmentByTag("INPUT_NUM");
        }
        showFragment(0);
    }

    public void showFragment(@IntRange(from = 0) int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding everything first keeps at most one page visible after the commit.
        hideAllFragments(transaction);
        // An index outside 0 to 3 matches no case, and the commit then leaves all pages hidden.
        switch (index) {
            case 0:
                if (phoneFragment == null) {
                    phoneFragment = PhoneLoginFragment.newInstance();
                    transaction.add(R.id.container, phoneFragment, "PHONE");
                }
                transaction.show(phoneFragment);
                break;
            case 1:
                if (setPsdFragment == null) {
                    setPsdFragment = SetPasswordFragment.newInstance();
                    transaction.add(R.id.container, setPsdFragment, "SET_PSD");
                }
                transaction.show(setPsdFragment);
                break;
            case 2:
                if (verificationFragment == null) {
                    verificationFragment = GetVerificationCodeFragment.newInstance();
                    transaction.add(R.id.container, verificationFragment, "VERIFICATION");
                }
                transaction.show(verificationFragment);
                break;
            case 3:
                if (inputNumFragment == null) {
                    inputNumFragment = InputPhoneFragment.newInstance();
                    transaction.add(R.id.container, inputNumFragment, "INPUT_NUM");
                }
                transaction.show(inputNumFragment);
                break;
        }
        // commitAllowingStateLoss lets a switch that happens after onSaveInstanceState go through
        // without throwing, though that change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        if (phoneFragment != null) {
            transaction.hide(phoneFragment);
        }
        if (setPsdFragment != null) {
            transaction.hide(setPsdFragment);
        }
        if (verificationFragment != null) {
            transaction.hide(verificationFragment);
        }
        if (inputNumFragment != null) {
            transaction.hide(inputNumFragment);
        }
    }

}
