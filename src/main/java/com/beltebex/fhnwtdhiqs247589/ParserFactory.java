// Reached only through AdActivity's hidden intent actions: plain, it makes the video ad's parser.
package com.beltebex.fhnwtdhiqs247589;

class ParserFactory {

	static XmlParser create() {
		return new XmlParser();
	}
}
