/*
 * Prepares a progress bar: clears its text and, when mode_sel is 1, switches it to indeterminate
 * animation, while other modes only clear the text. Any Exception or Error is logged as a warning,
 * not thrown.
 */
package com.SolveTo.code;

import java.util.logging.Logger;

import javax.swing.JProgressBar;

public class ProgressBar {

	public static void jprogress_Bar(int mode_sel, JProgressBar pbar, Logger logger) {

		try {
			pbar.setString("");

			if (mode_sel == 1) {

				pbar.setIndeterminate(true);

			}

		} catch (Exception exec) {

			// produce log
			logger.warning(exec.getMessage() + System.lineSeparator());

		} catch (Error err) {
			logger.warning(err.getMessage() + System.lineSeparator());

		}

	}

}
