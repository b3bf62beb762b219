// Replacement for PdfiumAndroid: the native pdfium renderer under the PDF viewer
// (com.github.barteksc.pdfviewer) is handed on to Apache PDFBox, which opens the document, counts
// and sizes its pages, renders the parts of pages the viewer asks for into its bitmaps, and reads
// the document info, outline and page links. Only the members the viewer and the app call.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {

    /** PDFBox documents are not thread-safe; the viewer decodes, renders and reads on three threads. */
    private static final Object lock = new Object();

    private final int mCurrentDpi;

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Opens the file behind fd, read whole from its start; the descriptor is closed once read
     * (through the stream: ParcelFileDescriptor.close needs more of the JDK than a JVM opens).
     */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        byte[] data;
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            in.getChannel().position(0);
            data = in.readAllBytes();
        }
        return newDocument(data, password);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PdfDocument document = new PdfDocument();
        synchronized (lock) {
            document.document = Loader.loadPDF(data, password == null ? "" : password);
            document.renderer = new PDFRenderer(document.document);
        }
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (lock) {
            return doc.document.getNumberOfPages();
        }
    }

    /** PDFBox needs no page handle: answers the index the viewer keeps as one. */
    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    /** The page's crop box turned by its rotation, in points. */
    private static float[] pagePoints(PdfDocument doc, int index) {
        PDPage page = doc.document.getPage(index);
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return new float[]{turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight()};
    }

    /** The page size in pixels at the screen's density, as pdfium gives it. */
    public Size getPageSize(PdfDocument doc, int index) {
        synchronized (lock) {
            float[] points = pagePoints(doc, index);
            return new Size((int) (points[0] * mCurrentDpi / 72), (int) (points[1] * mCurrentDpi / 72));
        }
    }

    /**
     * Draws page pageIndex scaled to drawSizeX x drawSizeY pixels, moved by startX/startY, into
     * bitmap (white paper; what falls outside the bitmap is cut off).
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex,
                                 int startX, int startY, int drawSizeX, int drawSizeY, boolean renderAnnot) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            graphics.setColor(Color.WHITE);
            graphics.fillRect(0, 0, width, height);
            graphics.translate(startX, startY);
            synchronized (lock) {
                if (doc.document == null) {
                    return;
                }
                float[] points = pagePoints(doc, pageIndex);
                doc.renderer.setAnnotationsFilter(annotation -> renderAnnot);
                doc.renderer.renderPageToGraphics(pageIndex, graphics,
                        drawSizeX / points[0], drawSizeY / points[1]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            graphics.dispose();
        }
        bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (lock) {
            try {
                if (doc.document != null) {
                    doc.document.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            doc.document = null;
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        PdfDocument.Meta meta = new PdfDocument.Meta();
        synchronized (lock) {
            PDDocumentInformation info = doc.document.getDocumentInformation();
            COSDictionary dictionary = info.getCOSObject();
            meta.title = info.getTitle();
            meta.author = info.getAuthor();
            meta.subject = info.getSubject();
            meta.keywords = info.getKeywords();
            meta.creator = info.getCreator();
            meta.producer = info.getProducer();
            meta.creationDate = dictionary.getString(COSName.CREATION_DATE);
            meta.modDate = dictionary.getString(COSName.MOD_DATE);
        }
        return meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        List<PdfDocument.Bookmark> topLevel = new ArrayList<>();
        synchronized (lock) {
            PDDocumentOutline outline = doc.document.getDocumentCatalog().getDocumentOutline();
            if (outline != null) {
                try {
                    addBookmarks(topLevel, doc.document, outline);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return topLevel;
    }

    private static void addBookmarks(List<PdfDocument.Bookmark> tree, PDDocument document, PDOutlineNode node)
            throws IOException {
        for (PDOutlineItem item : node.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = item.getTitle();
            PDPage page = item.findDestinationPage(document);
            bookmark.pageIdx = page == null ? 0 : Math.max(0, document.getPages().indexOf(page));
            tree.add(bookmark);
            addBookmarks(bookmark.getChildren(), document, item);
        }
    }

    /** The link annotations of a page, with their areas in page points. */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        List<PdfDocument.Link> links = new ArrayList<>();
        synchronized (lock) {
            try {
                for (PDAnnotation annotation : doc.document.getPage(pageIndex).getAnnotations()) {
                    if (!(annotation instanceof PDAnnotationLink)) {
                        continue;
                    }
                    PDAnnotationLink link = (PDAnnotationLink) annotation;
                    PDRectangle r = link.getRectangle();
                    RectF bounds = new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY());
                    PDAction action = link.getAction();
                    PDDestination destination = link.getDestination();
                    if (action instanceof PDActionURI) {
                        links.add(new PdfDocument.Link(bounds, null, ((PDActionURI) action).getURI()));
                        continue;
                    }
                    if (action instanceof PDActionGoTo) {
                        destination = ((PDActionGoTo) action).getDestination();
                    }
                    if (destination instanceof PDPageDestination) {
                        PDPage target = ((PDPageDestination) destination).getPage();
                        int page = target != null ? doc.document.getPages().indexOf(target)
                                : ((PDPageDestination) destination).getPageNumber();
                        links.add(new PdfDocument.Link(bounds, page < 0 ? null : page, null));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return links;
    }

    /**
     * Maps a rectangle in page points (origin at the lower left) to device pixels for a page drawn
     * at startX/startY with size sizeX x sizeY (rotate is 0 for the viewer).
     */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX,
                                 int sizeY, int rotate, RectF coords) {
        float[] points;
        synchronized (lock) {
            points = pagePoints(doc, pageIndex);
        }
        float scaleX = sizeX / points[0];
        float scaleY = sizeY / points[1];
        float left = startX + coords.left * scaleX;
        float right = startX + coords.right * scaleX;
        float top = startY + (points[1] - coords.top) * scaleY;
        float bottom = startY + (points[1] - coords.bottom) * scaleY;
        return new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }
}
