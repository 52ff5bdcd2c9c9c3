// Reached only through AdActivity's hidden intent actions: plain, the video ad's parser, which parses nothing here.
package com.beltebex.fhnwtdhiqs247589;

class XmlParser {
}
