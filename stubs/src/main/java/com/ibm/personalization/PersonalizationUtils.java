// Stand-in for the maker's questionnaire host, which can't be had.
package com.ibm.personalization;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;

public class PersonalizationUtils {

	/** Returns the folder the bundle is installed in, ending with a separator. */
	public static String getPluginPath(Bundle bundle) {
		try {
			return FileLocator.getBundleFile(bundle).getAbsolutePath() + File.separator;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
