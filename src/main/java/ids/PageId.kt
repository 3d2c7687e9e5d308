/*
 * Page identifier type, built from a string taken as a plain constructor parameter.
 */
package ids

class PageId(identifier: String)
