package org.cocos2dx.NautilusCricket2014.util;

/**
 * Represents the result of an in-app billing operation.
 * A result is composed of a response code (an integer) and possibly a
 * message (String). You can get those by calling
 * {@link #getResponse()} and {@link #getMessage()}, respectively. You
 * can also inquire whether a result is a success or a failure by
 * calling {@link #isSuccess()} and {@link #isFailure()}.
 */
public class IabResult
{
	int response;
	String message;

	public IabResult(int r, String msg)
	{
		response = r;
		// A null or whitespace-only message falls back to the description of the code. Otherwise
		// the description is appended, giving "msg (response: desc)".
		if (msg == null || msg.trim().length() == 0)
		{
			message = IabHelper.getResponseDesc(r);
		}
		else
		{
			message = msg + " (response: " + IabHelper.getResponseDesc(r) + ")";
		}
	}
	public int getResponse()
	{
		return response;
	}
	public String getMessage()
	{
		return message;
	}
	public boolean isSuccess()
	{
		// Only response code 0 counts as success; every other code is a failure.
		return response == 0;
	}
	public boolean isFailure()
	{
		return !isSuccess();
	}
	@Override
	public String toString()
	{
		return "IabResult: " + getMessage();
	}
}
