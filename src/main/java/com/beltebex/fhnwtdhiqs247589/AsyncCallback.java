package com.beltebex.fhnwtdhiqs247589;

/**
 * A fetch that is started and then hands its result back.
 */
interface AsyncCallback {

	public void onResult(Object result);

	public void startFetch();
}
