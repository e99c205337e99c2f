/*
 * Handles withdrawals. cashCalculation asks the server for the fee on an amount, and cashSubmit
 * posts the amount, bank account number and withdrawal password. The amount travels as a string in
 * both calls, so formatting is left to the caller and no numeric check happens here.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspCashDto;
import com.jallalor.mds.sdk.scanPhone.bean.RspUserCalculationFeeDto;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class SpWithdrawModel extends ScanBaseModel{

    public SpWithdrawModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    /**
     * This call only quotes the fee and shares no state with cashSubmit, so calling it first is
     * not enforced by this class.
     */
    public void cashCalculation(String money, Consumer<RspUserCalculationFeeDto> success, Consumer<Throwable> error){
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.cash.calculation")
                .add("money", money)
                .asObject(RspUserCalculationFeeDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }


    /**
     * The bank number and password are posted exactly as given. Any network or parse failure
     * reaches the error consumer on the main thread.
     */
    public void cashSubmit(String money, String bankNumber, String password, Consumer<RspCashDto> success, Consumer<Throwable> error){
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.cash.submit")
                .add("money", money)
                .add("bankNumber", bankNumber)
                .add("password", password)
                .asObject(RspCashDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }
}
