package swingutils.components.conversation;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Draws each comment with one reused CommentView, its message wrapped to the list's width, so the
 * row is as high as the wrapped text.
 */
class CommentListCellRenderer implements ListCellRenderer<Comment> {

    private final CommentView view = new CommentView();

    @Override
    public Component getListCellRendererComponent(JList<? extends Comment> list, Comment value, int index,
                                                  boolean isSelected, boolean cellHasFocus) {
        view.maxWidth(list.getWidth());
        view.setComment(value);
        return view;
    }
}
