// Stand-in for the Facebook SDK's GameRequestContent (the real SDK needs Facebook's servers): the message
// and comma-separated recipient ids of a game request (the title is taken and not kept).
package com.facebook.share.model;

public class GameRequestContent {
	private final String message;
	private final String to;

	private GameRequestContent(Builder builder) {
		message = builder.message;
		to = builder.to;
	}

	public String getMessage() {
		return message;
	}

	public String getTo() {
		return to;
	}

	public static class Builder {
		private String message;
		private String to;

		public Builder setTitle(String title) {
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setTo(String to) {
			this.to = to;
			return this;
		}

		public GameRequestContent build() {
			return new GameRequestContent(this);
		}
	}
}
