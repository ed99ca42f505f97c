/*
 * Places closable components into one of three Swing containers (an Overlay, a tabbed pane or a
 * card panel), chosen by which create overload is called. Every add overload ends in the
 * three-argument add. That method gives the item a close callback that removes its component from
 * the same container, then inserts the component. ColoredPopup keeps the callback and runs it from
 * its own close button.
 */
package swingutils.mdi;

import java.awt.Color;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import swingutils.Colors;
import swingutils.components.ComponentFactory;
import swingutils.components.IsComponent;
import swingutils.components.layer.Overlay;
import swingutils.layout.LayoutBuilders;
import swingutils.layout.cards.CardPanel;

/**
 * A layout policy for mdi.
 */
public interface MDI {

	/**
	 * Container with Overlay layout.
	 *
	 * @see javax.swing.JLayeredPane
	 */
	static MDI create(Overlay overlay) {
		return new OverlayMDI(overlay);
	}

	/**
	 * Container with tabs.
	 */
	static MDI create(JTabbedPane tabs) {
		return new TabbedPaneMDI(tabs);
	}

	/**
	 * Container with Card layout.
	 *
	 * @see java.awt.CardLayout
	 */
	static MDI create(CardPanel cards) {
		return new CardPanelMDI(cards);
	}



	/**
	 * Wraps the component so the close callback is passed to closeActionDelegator, letting calling
	 * code decide when to run it.
	 */
	default void add(String title, JComponent component, Consumer<Runnable> closeActionDelegator, Object layoutManagerConstraints) {
		add(title, new SelfClosableComponentWrapper(component, closeActionDelegator), layoutManagerConstraints);
	}



	/**
	 * Passes null constraints, which only OverlayMDI forwards to its container.
	 */
	default void add(String title, JComponent component, Consumer<Runnable> closeActionDelegator) {
		add(title, component, closeActionDelegator, null);
	}



	default void add(String title, SelfCloseable selfCloseable) {
		add(title, selfCloseable, null);
	}



	void add(String title, SelfCloseable selfCloseable, Object layoutManagerConstraints);



	default void remove(IsComponent component) {
		remove(component.getComponent());
	}



	void remove(JComponent component);



	static class OverlayMDI implements MDI {

		private final Overlay overlay;



		public OverlayMDI(Overlay overlay) {
			this.overlay = overlay;
		}



		@Override
		public void add(String title, SelfCloseable selfCloseable, Object layoutManagerConstraints) {
			// The callback is set before insertion so the component can close itself as soon as it
			// is visible; it removes the component from this overlay.
			selfCloseable.setCloseExecutor(() -> remove(selfCloseable.getComponent()));
			// The title is ignored here; constraints go to the overlay with the non-modal layer.
			overlay.addNonmodal(selfCloseable.getComponent(), layoutManagerConstraints);
		}



		@Override
		public void remove(JComponent component) {
			overlay.removeNonmodal(component);
		}
	}

	static class TabbedPaneMDI implements MDI {

		private final JTabbedPane tabs;



		public TabbedPaneMDI(JTabbedPane tabs) {
			this.tabs = tabs;
		}



		@Override
		public void add(String title, SelfCloseable selfCloseable, Object layoutManagerConstraints) {
			selfCloseable.setCloseExecutor(() -> remove(selfCloseable.getComponent()));
			// The title becomes the tab label; layoutManagerConstraints are not used.
			tabs.addTab(title, selfCloseable.getComponent());
		}



		@Override
		public void remove(JComponent component) {
			tabs.remove(component);
		}
	}

	static class CardPanelMDI implements MDI {

		private final CardPanel cards;



		public CardPanelMDI(CardPanel cards) {
			this.cards = cards;
		}



		@Override
		public void add(String title, SelfCloseable selfCloseable, Object layoutManagerConstraints) {
			selfCloseable.setCloseExecutor(() -> remove(selfCloseable.getComponent()));
			// The title is passed as the card name; layoutManagerConstraints are not used.
			cards.addCard(title, selfCloseable.getComponent());
		}



		@Override
		public void remove(JComponent component) {
			cards.remove(component);
		}
	}



	static class SelfClosableComponentWrapper implements SelfCloseable {

		private final JComponent component;

		private final Consumer<Runnable> closeActionDelegator;



		public SelfClosableComponentWrapper(JComponent component, Consumer<Runnable> closeActionDelegator) {
			this.component = component;
			this.closeActionDelegator = closeActionDelegator;
		}



		@Override
		public JComponent getComponent() {
			return component;
		}



		@Override
		public void setCloseExecutor(Runnable closeExecutor) {
			// Does not store the executor: the delegator decides when, or whether, to run it.
			closeActionDelegator.accept(closeExecutor);
		}
	}



	static class ColoredPopup implements SelfCloseable {

		private final JComponent component;
		/**
		 * Null until an MDI add sets it, so close only works after the popup has been added.
		 */
		private Runnable closeExecutor;

		public ColoredPopup(JComponent content) {
			this(content, Colors.niceBlue);
		}

		public ColoredPopup(JComponent content, Color background) {
			// Content fills the center and a rollover close button sits at the top of an east
			// column; the panel is made opaque so the background colour is painted.
			component = ComponentFactory.decorate(

				LayoutBuilders.borderLayout()
					.center(content)
					.east(LayoutBuilders.borderLayout()
						.north(ComponentFactory.rolloverButton(ComponentFactory.icon("/img/closeIcon.png"), this::close))
						.build())
				.build())
			.opaque(true)
			.backgroundColor(background)
			.get();
      }



      @Override
      public JComponent getComponent() {
          return component;
      }



      @Override
      public void setCloseExecutor(Runnable closeExecutor) {
          this.closeExecutor = closeExecutor;
      }



      /**
       * Runs by the close button and calls whatever executor the MDI installed, which removes this
       * popup.
       */
      public void close() {
          closeExecutor.run();
      }
	}
}
