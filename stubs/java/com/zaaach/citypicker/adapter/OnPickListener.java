/**
 * Stand-in for CityPicker's OnPickListener: the picked city with its list position, a request to
 * locate again, or a cancel.
 */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {

    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
