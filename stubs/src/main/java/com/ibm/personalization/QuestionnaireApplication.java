// Stand-in for the maker's questionnaire host, which can't be had: starts the workbench, prints the page of
// each content registered at the extension point com.ibm.personalization.content and applies the answer given
// as the first argument, if any.
package com.ibm.personalization;

import com.ibm.personalization.ui.questionnaire.Page;
import com.ibm.personalization.ui.questionnaire.RadioButton;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.e4.core.services.events.IEventBroker;
import org.eclipse.e4.ui.css.swt.theme.IThemeEngine;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

public class QuestionnaireApplication implements IApplication {

	private static final String TOPIC = "com/ibm/personalization/questionnaire";

	@Override
	public Object start(IApplicationContext context) throws Exception {
		String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				@Override
				public String getInitialWindowPerspectiveId() {
					return null;
				}

				@Override
				public void postStartup() {
					// The workbench posted that its start-up is complete just before this. An event posted now
					// reaches its handler once the workbench's handlers of that are done, which fail after the
					// display is disposed.
					IEventBroker broker = PlatformUI.getWorkbench().getService(IEventBroker.class);
					broker.subscribe(TOPIC, event -> {
						try {
							for (IConfigurationElement element : RegistryFactory.getRegistry()
									.getConfigurationElementsFor("com.ibm.personalization.content")) {
								ask((PersonalizationContent) element.createExecutableExtension("class"),
										args.length > 0 ? args[0] : null);
							}
						} catch (CoreException e) {
							e.printStackTrace();
						} finally {
							PlatformUI.getWorkbench().close();
						}
					});
					broker.post(TOPIC, null);
				}
			});
		} finally {
			display.dispose();
		}
		return EXIT_OK;
	}

	private static void ask(PersonalizationContent content, String answer) {
		content.getInitialPreference();
		Page page = content.getPage();
		System.out.println("page " + page.getPageID() + " \"" + page.getTitle() + "\" " + page.getLayout());
		for (RadioButton button : page.getContents()) {
			String image = button.getContentElement().getImagePath();
			System.out.println("radio \"" + button.getTitle() + "\" " + button.getPreference() + " checked="
					+ button.isChecked() + " image=" + image + " exists=" + new File(image).exists());
		}
		if (answer != null) {
			content.apply(answer);
			System.out.println("themeid="
					+ InstanceScope.INSTANCE.getNode("org.eclipse.e4.ui.css.swt.theme").get("themeid", null)
					+ " active=" + PlatformUI.getWorkbench().getService(IThemeEngine.class).getActiveTheme().getId());
		}
	}

	@Override
	public void stop() {
	}
}
