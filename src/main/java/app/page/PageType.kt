/*
 * These are the page kinds. Page parcels them by name, so renaming one breaks valueOf.
 */
package app.page

enum class PageType { HOME, NORMAL }
