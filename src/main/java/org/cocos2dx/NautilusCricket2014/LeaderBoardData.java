/*
 * Holds one leaderboard score submission as a plain data object; Gson maps its public fields to
 * and from the JSON keys in each @SerializedName, and the constructor fills every field at once.
 */
package org.cocos2dx.NautilusCricket2014;

import com.google.gson.annotations.SerializedName;

public class LeaderBoardData {

	@SerializedName("Id")
	public String Id;

	@SerializedName("leaderboardId")
	public String leaderboardId;

	@SerializedName("score")
	public float score;

	@SerializedName("timeSpan")
	public int timeSpan;

	@SerializedName("incrementScore")
	public boolean incrementScore;

	@SerializedName("submitImmediate")
	public boolean submitImmediate;
	
	

	/**
	 * The leaderBoardId parameter fills the field serialized as "leaderboardId".
	 */
	public LeaderBoardData(String Id,
			String leaderBoardId, float score, int timeSpan,
			boolean incrementScore , boolean submitImmediate) {
		this.Id = Id;
		this.leaderboardId = leaderBoardId;
		this.score = score;
		this.timeSpan = timeSpan;
		this.incrementScore = incrementScore;
		this.submitImmediate = submitImmediate;
		

	}

}
