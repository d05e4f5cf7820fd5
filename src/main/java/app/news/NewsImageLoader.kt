/*
 * Declares NewsImageLoader as a class with no members, state or behavior.
 */
package app.news

class NewsImageLoader {

}
