/*
 * Wraps a list of Translator objects in one value.
 */
package app.translation

import app.translator.Translator

class TranslatorList(val translators: List<Translator>)
