/*
 * Declares a marker type that extends ActionListener and adds no members of its own.
 */
package com.task.ui.component.downloads

import app.ui.ActionListener

interface ActionDelegate : ActionListener
