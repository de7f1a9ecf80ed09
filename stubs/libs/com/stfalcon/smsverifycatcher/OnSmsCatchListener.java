// Stand-in for SmsVerifyCatcher's OnSmsCatchListener (com.stfalcon.smsverifycatcher, no registry serves it).
package com.stfalcon.smsverifycatcher;

public interface OnSmsCatchListener<T> {

    void onSmsCatch(T message);
}
