/*
 * Stand-in for the CAD engine (native library gstarcadvisualize): the natives of
 * com.rensabex.JNIMethodCall (the 2D engine) and com.rensabex.JNIVisualize (the 3D engine).
 * The real engine reads and renders DWG/OCF drawings and 3D models; this one does not. It keeps
 * what the Java side sets and gives it back (open file, layers and their state, layouts,
 * colours, current command, line types, system and dimension variables, notes, user id, view
 * state, 3D settings...), echoes each started command on the command line ("Command: UNDO"),
 * keeps the lines drawn with LINE from the input panel's points (undo and redo take them out and
 * back; saving writes them after the opened file's bytes), keeps the drawing's texts, blocks,
 * block inserts and xrefs as the opened file's lines give them (find searches the texts, a block
 * is inserted where the user taps, xrefs are looked for through the Java side), answers the rest
 * with plain defaults (0, "", empty arrays), and draws a plain frame in the background colour
 * (exported as BMP or PNG). Zip archives are handed to java.util.zip through
 * com.gstarcad.engine.EngineArchive. Block count counts the inserts of the picked block; the measures'
 * results are kept for their statistics; the entity measure takes the nearest line or circle; the
 * drawing's lines are exported as a PDF.
 *
 * PLINE, CIRCLE, RECTANG, TEXT and TEXTATTACH (a common word) keep their polylines, circles,
 * rectangles and texts as LINE keeps its lines, from typed or tapped points (PLINE's keywords on
 * the command bar, TEXT's words from the app's text editor); LAYERCREATE asks through the app's
 * new layer dialog and keeps the layer.
 *
 * In 3D it measures from the points a measure command picks where the user taps (the B-rep file's
 * points, STEP CARTESIAN_POINT): distances, radius, diameter, arc length, point, line and face.
 *
 * Build: stubs/cadengine/build.sh OUTPUT_DIR  (gcc -shared -fPIC, any architecture).
 */
#include <jni.h>
#include <sys/stat.h>
#include <math.h>
#include <stdarg.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <time.h>
#include <unistd.h>

/* ------------------------------------------------------------------ helpers */

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
#define LOCK() pthread_mutex_lock(&g_lock)
#define UNLOCK() pthread_mutex_unlock(&g_lock)

static char *xstrdup(const char *s)
{
    char *r;
    size_t n;
    if (s == NULL)
        return NULL;
    n = strlen(s);
    r = malloc(n + 1);
    if (r != NULL)
        memcpy(r, s, n + 1);
    return r;
}

/* Copies a Java string into a new C string (modified UTF-8); NULL for a null string. */
static char *jdup(JNIEnv *env, jstring js)
{
    const char *c;
    char *r;
    if (js == NULL)
        return NULL;
    c = (*env)->GetStringUTFChars(env, js, NULL);
    if (c == NULL)
        return NULL;
    r = xstrdup(c);
    (*env)->ReleaseStringUTFChars(env, js, c);
    return r;
}

/* Replaces *slot with a copy of the Java string. */
static void jset(JNIEnv *env, char **slot, jstring js)
{
    char *v = jdup(env, js);
    LOCK();
    free(*slot);
    *slot = v;
    UNLOCK();
}

static jstring jstr(JNIEnv *env, const char *s)
{
    return (*env)->NewStringUTF(env, s != NULL ? s : "");
}

/* A Java exception thrown by a callback is printed and cleared, so the engine call still returns. */
static void check_exc(JNIEnv *env)
{
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

/* Calls a void or int method of obj; missing methods and Java exceptions are ignored. */
static void call_method(JNIEnv *env, int returns_int, jobject obj, const char *name, const char *sig, va_list ap)
{
    jclass cls;
    jmethodID mid;
    if (obj == NULL)
        return;
    cls = (*env)->GetObjectClass(env, obj);
    mid = (*env)->GetMethodID(env, cls, name, sig);
    if (mid == NULL) {
        (*env)->ExceptionClear(env);
        (*env)->DeleteLocalRef(env, cls);
        return;
    }
    if (returns_int)
        (*env)->CallIntMethodV(env, obj, mid, ap);
    else
        (*env)->CallVoidMethodV(env, obj, mid, ap);
    check_exc(env);
    (*env)->DeleteLocalRef(env, cls);
}

/* Calls a void method of obj; missing methods and Java exceptions are ignored. */
static void call_void(JNIEnv *env, jobject obj, const char *name, const char *sig, ...)
{
    va_list ap;
    va_start(ap, sig);
    call_method(env, 0, obj, name, sig, ap);
    va_end(ap);
}

/* Calls an int method of obj (setKWCount, setKWValue, showDynBar); missing methods and Java exceptions are ignored. */
static void call_int(JNIEnv *env, jobject obj, const char *name, const char *sig, ...)
{
    va_list ap;
    va_start(ap, sig);
    call_method(env, 1, obj, name, sig, ap);
    va_end(ap);
}

static int file_exists(const char *path)
{
    return path != NULL && access(path, R_OK) == 0;
}

static const char *base_name(const char *path)
{
    const char *s;
    if (path == NULL)
        return "";
    s = strrchr(path, '/');
    return s != NULL ? s + 1 : path;
}

/* Named values (system variables, dimension variables, note values...). */
struct var {
    char *name;
    int is_str;
    double num;
    char *str;
    struct var *next;
};

static struct var *var_find(struct var **list, const char *name, int create)
{
    struct var *v;
    for (v = *list; v != NULL; v = v->next)
        if (strcasecmp(v->name, name) == 0)
            return v;
    if (!create)
        return NULL;
    v = calloc(1, sizeof *v);
    v->name = xstrdup(name);
    v->next = *list;
    *list = v;
    return v;
}

static void var_set_num(JNIEnv *env, struct var **list, jstring jname, double value)
{
    char *name = jdup(env, jname);
    if (name == NULL)
        return;
    LOCK();
    var_find(list, name, 1)->num = value;
    UNLOCK();
    free(name);
}

static void var_set_str(JNIEnv *env, struct var **list, jstring jname, jstring jvalue)
{
    char *name = jdup(env, jname);
    char *value = jdup(env, jvalue);
    struct var *v;
    if (name == NULL) {
        free(value);
        return;
    }
    LOCK();
    v = var_find(list, name, 1);
    free(v->str);
    v->str = value;
    v->is_str = 1;
    UNLOCK();
    free(name);
}

/* Growable list of strings. */
struct strlist {
    char **items;
    int count;
    int cap;
};

static int strlist_index(struct strlist *l, const char *s)
{
    int i;
    for (i = 0; i < l->count; i++)
        if (strcmp(l->items[i], s) == 0)
            return i;
    return -1;
}

static void strlist_add(struct strlist *l, const char *s)
{
    if (s == NULL || strlist_index(l, s) >= 0)
        return;
    if (l->count == l->cap) {
        l->cap = l->cap ? l->cap * 2 : 8;
        l->items = realloc(l->items, l->cap * sizeof(char *));
    }
    l->items[l->count++] = xstrdup(s);
}

static void strlist_remove(struct strlist *l, const char *s)
{
    int i = s != NULL ? strlist_index(l, s) : -1;
    if (i < 0)
        return;
    free(l->items[i]);
    memmove(l->items + i, l->items + i + 1, (l->count - i - 1) * sizeof(char *));
    l->count--;
}

static void strlist_clear(struct strlist *l)
{
    int i;
    for (i = 0; i < l->count; i++)
        free(l->items[i]);
    l->count = 0;
}

/* ------------------------------------------------------------------ 2D engine state */

#define MAX_LAYERS 256

struct layer {
    char *name;
    int on, lock, frozen, color;
};

static struct {
    JavaVM *vm;
    jobject jni;                /* the JNIMethodCall that set up the engine (global ref) */
    char *log_file;
    char *font_path;
    jlong user_id;
    long handle;                /* document handle from WillLoadDocument */
    char *file;                 /* open drawing */
    int loaded;
    int modified;
    int version;                /* DWG version of the last save */
    int last_error;
    int cancel_load;
    int open_mode, open_control, ss_count, editable, mag_size, mag_pos, full_screen;
    float density;
    int bg_mode;                /* 0 black, 1 white, 2 light grey, else an ARGB value */
    int view_w, view_h;
    double view_x, view_y, view_scale;
    int pan_x, pan_y;
    double pinch;
    int view_locked;
    int layout;                 /* 0 = Model */
    struct strlist layouts;
    struct layer layers[MAX_LAYERS];
    int layer_count;
    char *cur_layer;
    struct strlist linetypes;
    char *cur_linetype;
    int color;                  /* ACI index, 256 = ByLayer, 0 = ByBlock */
    double text_size;
    char *text;
    char *command;              /* running command, NULL when idle */
    struct var *sysvars;
    struct var *dimvars;
    struct var *notevars;
    struct var *cmdparams;
    char *note_text;
    char *note_voice;
    double note_voice_len;
    struct strlist note_pictures;
    struct strlist note_videos;
    char *note_find_id;
    int note_visible, note_select_mode, note_modified, can_modify_others;
    struct strlist blocks;
    char *new_block_name;
    int measure_visible;
    int find_index;
    int sync_manage, sync_operator, laser_visible;
    char *sync_msg;
    int selection_pick_first;
    int text_increase_index, text_increase_type;
} g = {
    .view_scale = 1.0,
    .color = 256,
    .text_size = 2.5,
    .note_visible = 1,
    .measure_visible = 1,
    .editable = 1,
    .bg_mode = 0,
    .density = 1.0f,
};

static void layers_reset(void)
{
    int i;
    for (i = 0; i < g.layer_count; i++)
        free(g.layers[i].name);
    g.layer_count = 1;
    g.layers[0].name = xstrdup("0");
    g.layers[0].on = 1;
    g.layers[0].lock = 0;
    g.layers[0].frozen = 0;
    g.layers[0].color = 7;
    free(g.cur_layer);
    g.cur_layer = xstrdup("0");
}

static int layer_index(const char *name)
{
    int i;
    if (name == NULL)
        return -1;
    for (i = 0; i < g.layer_count; i++)
        if (strcasecmp(g.layers[i].name, name) == 0)
            return i;
    return -1;
}

/* The drawing's own entities: the lines drawn with LINE (x1, y1, x2, y2), with undo and redo. */
#define MAX_LINES 1024

static struct {
    double line[MAX_LINES][4];
    int count;                  /* lines in the drawing */
    int total;                  /* lines that redo can bring back */
    int points;                 /* points given to the running LINE */
    double px, py;              /* the last point given */
    double ix, iy;              /* the point being typed on the input panel */
    char *shape[MAX_LINES];     /* NULL for a line; else an entity drawn with PLINE, CIRCLE, RECTANG or TEXT in its file form */
    unsigned char *data;        /* the opened file's bytes, written again on save */
    size_t size;
} ed;

/*
 * The drawing's texts, blocks, block inserts and xrefs. The opened file's lines give them:
 * "TEXT x,y words", "BLOCK name" (its lines follow as "  LINE x1,y1 x2,y2"), "INSERT name x,y" and
 * "XREF path". The Java side adds texts (onText ending CMD_TEXT) and inserts (a block picked with
 * AttachBlockByName, placed with a tap); saving writes those added after the drawn lines.
 */
#define MAX_TEXTS 256
#define MAX_BLOCK_LINES 1024
#define MAX_INSERTS 256
#define MAX_XREFS 64

static struct {
    struct { double x, y; char *words; } text[MAX_TEXTS];
    int texts, texts_read;      /* texts held; the first texts_read came from the file */
    struct { int block; double l[4]; } bline[MAX_BLOCK_LINES];  /* block: index in g.blocks */
    int blines;
    struct { char *name; double x, y; } insert[MAX_INSERTS];
    int inserts, inserts_read;
    char *placing;              /* the block AttachBlockByName waits to place */
    struct { char *path; char *name; char *found; } xref[MAX_XREFS];  /* found: NULL when lost */
    int xrefs;
} ent;

/* The running PLINE, CIRCLE, RECTANG, TEXT or TEXTATTACH: the points given so far (PLINE: its
 * vertices; CIRCLE: the centre; RECTANG: the first corner; TEXT: where the text goes). */
#define MAX_VERTICES 256
#define KW_PLINE_UNDO 1         /* PLINE's keywords on the command bar (setKWValue, showDynBar) */
#define KW_PLINE_CLOSE 2
#define KW_PLINE_FINISH 3

static struct {
    double pt[MAX_VERTICES][2];
    int n;
    int bar;                    /* the command bar shows the running command's keywords */
} dr;

static void entities_reset(void)
{
    int i;
    for (i = 0; i < ent.texts; i++)
        free(ent.text[i].words);
    for (i = 0; i < ent.inserts; i++)
        free(ent.insert[i].name);
    for (i = 0; i < ent.xrefs; i++) {
        free(ent.xref[i].path);
        free(ent.xref[i].name);
        free(ent.xref[i].found);
    }
    free(ent.placing);
    ent.placing = NULL;
    ent.texts = ent.texts_read = ent.blines = ent.inserts = ent.inserts_read = ent.xrefs = 0;
}

/* Reads the entities from the opened file's lines (after drawing_reset). */
static void entities_read(void)
{
    size_t pos = 0;
    int block = -1;
    while (pos < ed.size) {
        size_t end = pos;
        char *line, *rest;
        double a, b, c, d;
        int n = 0;
        while (end < ed.size && ed.data[end] != '\n')
            end++;
        line = malloc(end - pos + 1);
        memcpy(line, ed.data + pos, end - pos);
        line[end - pos] = 0;
        if (end > pos && line[end - pos - 1] == '\r')
            line[end - pos - 1] = 0;
        pos = end + 1;
        if (strncmp(line, "  LINE ", 7) == 0) {
            if (block >= 0 && ent.blines < MAX_BLOCK_LINES && sscanf(line + 7, "%lf,%lf %lf,%lf", &a, &b, &c, &d) == 4) {
                ent.bline[ent.blines].block = block;
                ent.bline[ent.blines].l[0] = a;
                ent.bline[ent.blines].l[1] = b;
                ent.bline[ent.blines].l[2] = c;
                ent.bline[ent.blines].l[3] = d;
                ent.blines++;
            }
            free(line);
            continue;
        }
        block = -1;
        if (strncmp(line, "TEXT ", 5) == 0 && ent.texts < MAX_TEXTS
            && sscanf(line + 5, "%lf,%lf %n", &a, &b, &n) == 2 && n > 0) {
            ent.text[ent.texts].x = a;
            ent.text[ent.texts].y = b;
            ent.text[ent.texts++].words = xstrdup(line + 5 + n);
        } else if (strncmp(line, "BLOCK ", 6) == 0 && line[6] != 0) {
            strlist_add(&g.blocks, line + 6);
            block = strlist_index(&g.blocks, line + 6);
        } else if (strncmp(line, "INSERT ", 7) == 0 && ent.inserts < MAX_INSERTS
                   && (rest = strrchr(line + 7, ' ')) != NULL && sscanf(rest + 1, "%lf,%lf", &a, &b) == 2) {
            *rest = 0;
            ent.insert[ent.inserts].name = xstrdup(line + 7);
            ent.insert[ent.inserts].x = a;
            ent.insert[ent.inserts++].y = b;
        } else if (strncmp(line, "XREF ", 5) == 0 && line[5] != 0 && ent.xrefs < MAX_XREFS) {
            /* Named as AutoCAD names an attached xref: its file name without the extension. */
            char *name = xstrdup(base_name(line + 5)), *dot = strrchr(name, '.');
            if (dot != NULL && dot != name)
                *dot = 0;
            ent.xref[ent.xrefs].path = xstrdup(line + 5);
            ent.xref[ent.xrefs].name = name;
            ent.xref[ent.xrefs++].found = NULL;
        }
        free(line);
    }
    ent.texts_read = ent.texts;
    ent.inserts_read = ent.inserts;
}

/* Writes the texts and inserts added since the file was opened, in the form entities_read reads. */
static int entities_write(FILE *out)
{
    int i;
    for (i = ent.texts_read; i < ent.texts; i++)
        if (fprintf(out, "\nTEXT %g,%g %s", ent.text[i].x, ent.text[i].y, ent.text[i].words) < 0)
            return -1;
    for (i = ent.inserts_read; i < ent.inserts; i++)
        if (fprintf(out, "\nINSERT %s %g,%g", ent.insert[i].name, ent.insert[i].x, ent.insert[i].y) < 0)
            return -1;
    return 0;
}

/* The opened file's own lines of one kind, "LINE x1,y1 x2,y2" or "CIRCLE x,y r" (at least need numbers each). */
static int file_shapes(const char *kind, int need, double (*out)[4], int max)
{
    size_t pos = 0, k = strlen(kind);
    char line[256];
    int n = 0;
    while (pos < ed.size && n < max) {
        size_t end = pos, len;
        while (end < ed.size && ed.data[end] != '\n')
            end++;
        len = end - pos < sizeof line - 1 ? end - pos : sizeof line - 1;
        memcpy(line, ed.data + pos, len);
        line[len] = 0;
        pos = end + 1;
        if (strncmp(line, kind, k) == 0 && line[k] == ' ' &&
            sscanf(line + k + 1, "%lf,%lf %lf,%lf", &out[n][0], &out[n][1], &out[n][2], &out[n][3]) >= need)
            n++;
    }
    return n;
}

/* The drawing's lines: the opened file's LINE lines, then those drawn with LINE. */
static int drawing_lines(double (*out)[4], int max)
{
    int n = file_shapes("LINE", 4, out, max), i;
    for (i = 0; i < ed.count && n < max; i++)
        if (ed.shape[i] == NULL)
            memcpy(out[n++], ed.line[i], sizeof out[0]);
    return n;
}

/* The drawing's circles: the opened file's CIRCLE lines, then those drawn with CIRCLE. */
static int drawing_circles(double (*out)[4], int max)
{
    int n = file_shapes("CIRCLE", 3, out, max), i;
    for (i = 0; i < ed.count && n < max; i++)
        if (ed.shape[i] != NULL && sscanf(ed.shape[i], "CIRCLE %lf,%lf %lf", &out[n][0], &out[n][1], &out[n][2]) == 3)
            n++;
    return n;
}

/* The results of length, area and lateral area measures (type 0, 1, 2), for the result statistics. */
#define MAX_RESULTS 256

static struct {
    struct { int type; unsigned int color; char name[16]; double value, extra; } r[MAX_RESULTS];  /* extra: perimeter or base length */
    int count;
} mres;

static void drawing_reset(void)
{
    entities_reset();
    mres.count = 0;
    ed.count = ed.total = ed.points = 0;
    free(ed.data);
    ed.data = NULL;
    ed.size = 0;
    layers_reset();
    strlist_clear(&g.layouts);
    strlist_add(&g.layouts, "Model");
    strlist_add(&g.layouts, "Layout1");
    g.layout = 0;
    strlist_clear(&g.linetypes);
    strlist_add(&g.linetypes, "ByLayer");
    strlist_add(&g.linetypes, "ByBlock");
    strlist_add(&g.linetypes, "Continuous");
    free(g.cur_linetype);
    g.cur_linetype = xstrdup("ByLayer");
    g.color = 256;
    g.view_x = g.view_y = 0;
    g.view_scale = 1.0;
    g.modified = 0;
    free(g.command);
    g.command = NULL;
    strlist_clear(&g.blocks);
}

/* AutoCAD colour index to RGB: 1-9 fixed, 10-249 hue wheel, 250-255 greys. */
static unsigned int aci_rgb(int index)
{
    static const unsigned int fixed[10] = {0x000000, 0xFF0000, 0xFFFF00, 0x00FF00, 0x00FFFF,
                                           0x0000FF, 0xFF00FF, 0xFFFFFF, 0x808080, 0xC0C0C0};
    static const unsigned int grey[6] = {0x333333, 0x505050, 0x696969, 0x828282, 0xBEBEBE, 0xFFFFFF};
    double h, v, s, r, gg, b, f;
    int i;
    if (index >= 0 && index <= 9)
        return fixed[index];
    if (index >= 250 && index <= 255)
        return grey[index - 250];
    if (index < 10 || index > 255)
        return 0xFFFFFF;
    h = ((index / 10) - 1) * 15.0;
    v = (const double[]){1.0, 1.0, 0.8, 0.8, 0.6, 0.6, 0.5, 0.5, 0.3, 0.3}[index % 10];
    s = (index % 2) ? 0.5 : 1.0;
    i = (int)(h / 60.0) % 6;
    f = h / 60.0 - (int)(h / 60.0);
    {
        double p = v * (1 - s), q = v * (1 - s * f), t = v * (1 - s * (1 - f));
        switch (i) {
        case 0: r = v; gg = t; b = p; break;
        case 1: r = q; gg = v; b = p; break;
        case 2: r = p; gg = v; b = t; break;
        case 3: r = p; gg = q; b = v; break;
        case 4: r = t; gg = p; b = v; break;
        default: r = v; gg = p; b = q; break;
        }
    }
    return ((unsigned int)(r * 255 + 0.5) << 16) | ((unsigned int)(gg * 255 + 0.5) << 8) |
           (unsigned int)(b * 255 + 0.5);
}

static unsigned int back_argb(void)
{
    switch (g.bg_mode) {
    case 0: return 0xFF000000u;
    case 1: return 0xFFFFFFFFu;
    case 2: return 0xFFEEEEEEu;
    default: return (unsigned int)g.bg_mode | 0xFF000000u;
    }
}

/*
 * Paints the plain frame into JNIMethodCall.drawbuffer (width x height of the instance),
 * creating the buffer through CreateDeviceContext when its size changed.
 */
static void paint_frame(JNIEnv *env, jobject thiz, int w, int h)
{
    jclass cls;
    jfieldID fbuf, fw, fh;
    jintArray buf;
    jint *px;
    unsigned int back, line;
    int x, y, cw, ch, m;
    if (thiz == NULL)
        return;
    cls = (*env)->GetObjectClass(env, thiz);
    fw = (*env)->GetFieldID(env, cls, "width", "I");
    fh = (*env)->GetFieldID(env, cls, "height", "I");
    fbuf = (*env)->GetStaticFieldID(env, cls, "drawbuffer", "[I");
    if (fw == NULL || fh == NULL || fbuf == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    cw = (*env)->GetIntField(env, thiz, fw);
    ch = (*env)->GetIntField(env, thiz, fh);
    buf = (*env)->GetStaticObjectField(env, cls, fbuf);
    if (w > 0 && h > 0 && (buf == NULL || cw != w || ch != h)) {
        jmethodID mid = (*env)->GetMethodID(env, cls, "CreateDeviceContext", "(III)Z");
        if (mid != NULL)
            (*env)->CallBooleanMethod(env, thiz, mid, w, h, 32);
        check_exc(env);
        cw = (*env)->GetIntField(env, thiz, fw);
        ch = (*env)->GetIntField(env, thiz, fh);
        buf = (*env)->GetStaticObjectField(env, cls, fbuf);
    }
    if (buf == NULL || cw <= 0 || ch <= 0 || (*env)->GetArrayLength(env, buf) < cw * ch)
        return;
    back = back_argb();
    line = (g.bg_mode == 0) ? 0xFF5A5A5Au : 0xFFA0A0A0u;
    m = cw < ch ? cw / 40 : ch / 40;
    px = (*env)->GetPrimitiveArrayCritical(env, buf, NULL);
    if (px == NULL)
        return;
    for (y = 0; y < ch; y++)
        for (x = 0; x < cw; x++) {
            int edge = g.loaded && (((x == m || x == cw - 1 - m) && y >= m && y <= ch - 1 - m) ||
                                    ((y == m || y == ch - 1 - m) && x >= m && x <= cw - 1 - m));
            px[y * cw + x] = (jint)(edge ? line : back);
        }
    (*env)->ReleasePrimitiveArrayCritical(env, buf, px, 0);
}

static void notify_redraw(JNIEnv *env, jclass cls)
{
    jmethodID mid = (*env)->GetStaticMethodID(env, cls, "NotifyViewNeedRedraw", "()V");
    if (mid == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    (*env)->CallStaticVoidMethod(env, cls, mid);
    check_exc(env);
}

static jobject engine(void)
{
    return g.jni;
}

static void keep_instance(JNIEnv *env, jobject thiz)
{
    if (g.jni == NULL && thiz != NULL)
        g.jni = (*env)->NewGlobalRef(env, thiz);
}

/* The instance that opens a document receives the engine's notifications from then on. */
static void use_instance(JNIEnv *env, jobject thiz)
{
    if (thiz == NULL || (g.jni != NULL && (*env)->IsSameObject(env, g.jni, thiz)))
        return;
    if (g.jni != NULL)
        (*env)->DeleteGlobalRef(env, g.jni);
    g.jni = (*env)->NewGlobalRef(env, thiz);
}

/* Builds an object of a class with its no-argument constructor. */
static jobject new_object(JNIEnv *env, const char *cls_name, jclass *out_cls)
{
    jclass cls = (*env)->FindClass(env, cls_name);
    jmethodID ctor;
    if (cls == NULL) {
        check_exc(env);
        return NULL;
    }
    ctor = (*env)->GetMethodID(env, cls, "<init>", "()V");
    if (ctor == NULL) {
        check_exc(env);
        return NULL;
    }
    if (out_cls != NULL)
        *out_cls = cls;
    return (*env)->NewObject(env, cls, ctor);
}

static void set_str_field(JNIEnv *env, jclass cls, jobject obj, const char *name, const char *value)
{
    jfieldID f = (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;");
    jstring s;
    if (f == NULL) {
        check_exc(env);
        return;
    }
    s = jstr(env, value);
    (*env)->SetObjectField(env, obj, f, s);
    (*env)->DeleteLocalRef(env, s);
}

static void set_int_field(JNIEnv *env, jclass cls, jobject obj, const char *name, int value)
{
    jfieldID f = (*env)->GetFieldID(env, cls, name, "I");
    if (f == NULL) {
        check_exc(env);
        return;
    }
    (*env)->SetIntField(env, obj, f, value);
}

static void set_double_field(JNIEnv *env, jclass cls, jobject obj, const char *name, double value)
{
    jfieldID f = (*env)->GetFieldID(env, cls, name, "D");
    if (f == NULL) {
        check_exc(env);
        return;
    }
    (*env)->SetDoubleField(env, obj, f, value);
}

static void set_bool_field(JNIEnv *env, jclass cls, jobject obj, const char *name, int value)
{
    jfieldID f = (*env)->GetFieldID(env, cls, name, "Z");
    if (f == NULL) {
        check_exc(env);
        return;
    }
    (*env)->SetBooleanField(env, obj, f, value ? JNI_TRUE : JNI_FALSE);
}

static jobjectArray linetype_array(JNIEnv *env, struct strlist *names, const char *current)
{
    jclass cls = (*env)->FindClass(env, "com/rensabex/LinetypeData");
    jobjectArray arr;
    int i;
    if (cls == NULL) {
        check_exc(env);
        return NULL;
    }
    arr = (*env)->NewObjectArray(env, names->count, cls, NULL);
    for (i = 0; i < names->count; i++) {
        jobject o = new_object(env, "com/rensabex/LinetypeData", NULL);
        if (o == NULL)
            break;
        set_str_field(env, cls, o, "mName", names->items[i]);
        set_str_field(env, cls, o, "mShow", names->items[i]);
        set_bool_field(env, cls, o, "mIsCurrent", current != NULL && strcasecmp(current, names->items[i]) == 0);
        (*env)->SetObjectArrayElement(env, arr, i, o);
        (*env)->DeleteLocalRef(env, o);
    }
    return arr;
}

/* Linetype names of a .lin file: lines "*NAME,description". */
static void read_lin_file(const char *path, struct strlist *out)
{
    FILE *f = path != NULL ? fopen(path, "r") : NULL;
    char line[1024];
    if (f == NULL)
        return;
    while (fgets(line, sizeof line, f) != NULL) {
        char *comma;
        if (line[0] != '*')
            continue;
        comma = strpbrk(line, ",\r\n");
        if (comma != NULL)
            *comma = 0;
        if (line[1] != 0)
            strlist_add(out, line + 1);
    }
    fclose(f);
}

/* Commands that act at once and do not stay running. */
static int is_immediate(const char *cmd)
{
    static const char *const names[] = {"CMD_LAYER", "CMD_LAYOUT", "CMD_UNDO", "CMD_REDO", "CMD_REGEN",
                                        "CMD_REGENXREF", "CMD_HELP", "CMD_ZOOMEXTENTS", NULL};
    int i;
    if (strncmp(cmd, "CMD_VIEW_", 9) == 0)
        return 1;
    for (i = 0; names[i] != NULL; i++)
        if (strcmp(cmd, names[i]) == 0)
            return 1;
    return 0;
}

/* Commands that change the drawing once they end. */
static int is_editing(const char *cmd)
{
    static const char *const names[] = {"CMD_ERASE", "CMD_MOVE", "CMD_COPY", "CMD_ROTATE", "CMD_SCALE",
                                        "CMD_MIRROR", "CMD_EXPLODE", "CMD_TEXT", "CMD_UPDATE_TEXT",
                                        "CMD_UPDATE_HEIGHT", "CMD_COLOR", "CMD_LINE", "CMD_PLINE",
                                        "CMD_CIRCLE", "CMD_ARC", "CMD_RECTANGLE", "CMD_CLOUD",
                                        "CMD_SKETCH", "CMD_ATTEDIT", "CMD_LINETYPE", NULL};
    int i;
    if (strncmp(cmd, "CMD_NOTE_", 9) == 0)
        return 0;
    for (i = 0; names[i] != NULL; i++)
        if (strcmp(cmd, names[i]) == 0)
            return 1;
    return 0;
}

/* Ends the running command, telling the Java side (OnCommandEnded). */
static void end_command(JNIEnv *env, int done)
{
    char *cmd;
    LOCK();
    cmd = g.command;
    g.command = NULL;
    free(ent.placing);
    ent.placing = NULL;
    if (cmd != NULL && done && is_editing(cmd))
        g.modified = 1;
    UNLOCK();
    if (dr.bar) {
        dr.bar = 0;
        call_int(env, engine(), "showDynBar", "(Z)I", JNI_FALSE);
    }
    if (cmd != NULL) {
        jstring s = jstr(env, cmd);
        call_void(env, engine(), "OnCommandEnded", "(Ljava/lang/String;)V", s);
        (*env)->DeleteLocalRef(env, s);
        free(cmd);
    }
}

/* Echoes a started command on the command line, as "Command: NAME" (writePrompt). */
static void echo_command(JNIEnv *env, jobject thiz, const char *cmd)
{
    char line[160];
    jstring s;
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID mid = (*env)->GetMethodID(env, cls, "writePrompt", "(Ljava/lang/String;)I");
    (*env)->DeleteLocalRef(env, cls);
    if (mid == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    snprintf(line, sizeof line, "Command: %s", strncmp(cmd, "CMD_", 4) == 0 ? cmd + 4 : cmd);
    s = jstr(env, line);
    (*env)->CallIntMethod(env, thiz, mid, s);
    check_exc(env);
    (*env)->DeleteLocalRef(env, s);
}

/* Writes a line on the command line of obj (writePrompt). */
static void write_prompt(JNIEnv *env, jobject obj, const char *line)
{
    jclass cls;
    jmethodID mid;
    jstring s;
    if (obj == NULL)
        return;
    cls = (*env)->GetObjectClass(env, obj);
    mid = (*env)->GetMethodID(env, cls, "writePrompt", "(Ljava/lang/String;)I");
    (*env)->DeleteLocalRef(env, cls);
    if (mid == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    s = jstr(env, line);
    (*env)->CallIntMethod(env, obj, mid, s);
    check_exc(env);
    (*env)->DeleteLocalRef(env, s);
}

/* Asks the app for input on its panel (SetPanelDoubleArrayValue): type 0 hides it, 1 is a point. */
static void ask_panel(JNIEnv *env, jobject obj, int type, double x, double y)
{
    jdoubleArray arr;
    jdouble v[2];
    int n = type == 0 ? 0 : 2;
    if (obj == NULL)
        return;
    v[0] = x;
    v[1] = y;
    arr = (*env)->NewDoubleArray(env, n);
    if (arr == NULL)
        return;
    if (n > 0)
        (*env)->SetDoubleArrayRegion(env, arr, 0, n, v);
    call_void(env, obj, "SetPanelDoubleArrayValue", "(I[DI)V", type, arr, n);
    (*env)->DeleteLocalRef(env, arr);
}

/* A point given to LINE (kPanelFinish): from the second point on, each one ends a line. */
static void line_point(JNIEnv *env, jobject obj)
{
    char msg[200];
    if (ed.points > 0 && ed.count < MAX_LINES) {
        LOCK();
        ed.line[ed.count][0] = ed.px;
        ed.line[ed.count][1] = ed.py;
        ed.line[ed.count][2] = ed.ix;
        ed.line[ed.count][3] = ed.iy;
        free(ed.shape[ed.count]);
        ed.shape[ed.count] = NULL;
        ed.count++;
        ed.total = ed.count;
        g.modified = 1;
        UNLOCK();
        snprintf(msg, sizeof msg, "LINE (%g,%g) to (%g,%g)", ed.px, ed.py, ed.ix, ed.iy);
        write_prompt(env, obj, msg);
    }
    ed.px = ed.ix;
    ed.py = ed.iy;
    ed.points++;
    write_prompt(env, obj, "Specify next point:");
    ask_panel(env, obj, 1, ed.ix, ed.iy);
}

static void screen_to_drawing(int x, int y, double *px, double *py);
static void panel_values(JNIEnv *env, int flags, const double *vals, int len);

/* PLINE, CIRCLE, RECTANG, TEXT and TEXTATTACH (a common word) take their points as LINE does. */
static int is_draw(const char *cmd)
{
    static const char *const names[] = {"CMD_PLINE", "CMD_CIRCLE", "CMD_RECTANG", "CMD_TEXT", "CMD_TEXTATTACH", NULL};
    int i;
    for (i = 0; cmd != NULL && names[i] != NULL; i++)
        if (strcmp(cmd, names[i]) == 0)
            return 1;
    return 0;
}

/* Keeps an entity in its file form after the drawn lines; undo and redo take it out and back as a line. */
static void keep_shape(JNIEnv *env, char *form)
{
    if (ed.count >= MAX_LINES) {
        free(form);
        return;
    }
    LOCK();
    free(ed.shape[ed.count]);
    ed.shape[ed.count++] = form;
    ed.total = ed.count;
    g.modified = 1;
    UNLOCK();
    write_prompt(env, engine(), form);
}

/* A text drawn with TEXT or TEXTATTACH joins the drawing's texts (find, save) and is kept as "TEXT x,y words". */
static void keep_text(JNIEnv *env, double x, double y, const char *words)
{
    char *form = malloc(strlen(words) + 64);
    if (ent.texts >= MAX_TEXTS || form == NULL) {
        free(form);
        return;
    }
    sprintf(form, "TEXT %g,%g %s", x, y, words);
    LOCK();
    ent.text[ent.texts].x = x;
    ent.text[ent.texts].y = y;
    ent.text[ent.texts++].words = xstrdup(words);
    UNLOCK();
    keep_shape(env, form);
}

/* Ends the running PLINE, CIRCLE, RECTANG or TEXT and hides its input panel. */
static void draw_end(JNIEnv *env, int done)
{
    ask_panel(env, engine(), 0, 0, 0);
    end_command(env, done);
}

/* PLINE's vertices as "PLINE x1,y1 x2,y2 ..." (closed: the first vertex again at the end). */
static void keep_pline(JNIEnv *env, int closed)
{
    char *form = malloc((size_t)(dr.n + 1) * 64 + 8);
    size_t len;
    int i;
    if (form == NULL)
        return;
    len = (size_t)sprintf(form, "PLINE");
    for (i = 0; i <= dr.n; i++)
        if (i < dr.n || closed)
            len += (size_t)sprintf(form + len, " %g,%g", dr.pt[i % dr.n][0], dr.pt[i % dr.n][1]);
    keep_shape(env, form);
}

/* A point given to the running command, typed (the panel's Done) or tapped. */
static void draw_point(JNIEnv *env, double x, double y)
{
    const char *cmd = g.command;
    double v[4] = {x, y, x, y};
    char *form;
    if (strcmp(cmd, "CMD_TEXTATTACH") == 0) {
        /* The common word (onText) is placed here; the app then lets the next word start anew. */
        if (g.text != NULL && g.text[0] != 0) {
            keep_text(env, x, y, g.text);
            call_void(env, engine(), "NotifyAttachSuccess", "(ZI)V", JNI_TRUE, 0);
            draw_end(env, 1);
        }
        return;
    }
    if (dr.n < MAX_VERTICES) {
        dr.pt[dr.n][0] = x;
        dr.pt[dr.n++][1] = y;
    }
    ed.ix = x;
    ed.iy = y;
    if (strcmp(cmd, "CMD_PLINE") == 0) {
        write_prompt(env, engine(), "Specify next point:");
        ask_panel(env, engine(), 1, x, y);
    } else if (strcmp(cmd, "CMD_TEXT") == 0) {
        /* The app asks for the words (SetPanelStringValue kPanelText); they come back through onPanelInputString. */
        jstring e = jstr(env, "");
        ask_panel(env, engine(), 0, 0, 0);
        write_prompt(env, engine(), "Enter text:");
        call_void(env, engine(), "SetPanelStringValue", "(ILjava/lang/String;Ljava/lang/String;)V", 0x0080, e, e);
        (*env)->DeleteLocalRef(env, e);
    } else if (dr.n == 1) {
        /* CIRCLE's radius (kPanelCircle) or RECTANG's other corner (kPanelRect): from here to the point typed. */
        write_prompt(env, engine(), strcmp(cmd, "CMD_CIRCLE") == 0 ? "Specify radius of circle:" : "Specify other corner point:");
        panel_values(env, strcmp(cmd, "CMD_CIRCLE") == 0 ? 0x0020 : 0x0030, v, 4);
    } else {
        double r = hypot(x - dr.pt[0][0], y - dr.pt[0][1]);
        int ok = strcmp(cmd, "CMD_CIRCLE") == 0 ? r > 0 : x != dr.pt[0][0] && y != dr.pt[0][1];
        form = malloc(96);
        if (ok && form != NULL && strcmp(cmd, "CMD_CIRCLE") == 0)
            sprintf(form, "CIRCLE %g,%g %g", dr.pt[0][0], dr.pt[0][1], r);
        else if (ok && form != NULL)
            sprintf(form, "RECTANG %g,%g %g,%g", dr.pt[0][0], dr.pt[0][1], x, y);
        if (ok && form != NULL)
            keep_shape(env, form);
        else
            free(form);
        dr.n = ok ? 2 : 1;
        if (ok)
            draw_end(env, 1);
    }
}

/* The first prompt and the point panel; PLINE puts its keywords on the command bar (showDynBar). */
static void draw_start(JNIEnv *env, jobject thiz, const char *cmd)
{
    static const char *const kw[] = {"CMD_PLINE-Undo", "CMD_PLINE-Close", "Finish"};
    int i;
    dr.n = 0;
    ed.ix = ed.iy = 0;
    if (strcmp(cmd, "CMD_PLINE") == 0) {
        call_int(env, thiz, "setKWCount", "(I)I", 3);
        for (i = 0; i < 3; i++) {
            jstring s = jstr(env, kw[i]);
            call_int(env, thiz, "setKWValue", "(IILjava/lang/String;)I", i, KW_PLINE_UNDO + i, s);
            (*env)->DeleteLocalRef(env, s);
        }
        call_int(env, thiz, "showDynBar", "(Z)I", JNI_TRUE);
        dr.bar = 1;
    }
    /* TEXTATTACH asks for its point once its words come (onText). */
    if (strcmp(cmd, "CMD_TEXTATTACH") != 0) {
        write_prompt(env, thiz, strcmp(cmd, "CMD_TEXT") == 0 ? "Specify start point of text:" : "Specify first point:");
        ask_panel(env, thiz, 1, 0, 0);
    }
}

/* PLINE's keywords: undo takes the last vertex back, close and finish keep the polyline. */
static int draw_keyword(JNIEnv *env, int key)
{
    if (g.command == NULL || strcmp(g.command, "CMD_PLINE") != 0)
        return 0;
    if (key == KW_PLINE_UNDO && dr.n > 0) {
        dr.n--;
        ask_panel(env, engine(), 1, dr.n > 0 ? dr.pt[dr.n - 1][0] : 0, dr.n > 0 ? dr.pt[dr.n - 1][1] : 0);
    } else if ((key == KW_PLINE_CLOSE && dr.n >= 3) || key == KW_PLINE_FINISH) {
        if (dr.n >= 2)
            keep_pline(env, key == KW_PLINE_CLOSE);
        draw_end(env, dr.n >= 2);
    }
    return 1;
}

static void show_layers(JNIEnv *env, jobject thiz)
{
    int i;
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID cnt = (*env)->GetMethodID(env, cls, "setSelectLayerCnt", "(I)V");
    jmethodID val = (*env)->GetMethodID(env, cls, "setLayerValue", "(Ljava/lang/String;ZZZII)I");
    if (cnt == NULL || val == NULL) {
        check_exc(env);
        return;
    }
    (*env)->CallVoidMethod(env, thiz, cnt, g.layer_count);
    check_exc(env);
    for (i = 0; i < g.layer_count; i++) {
        jstring s = jstr(env, g.layers[i].name);
        (*env)->CallIntMethod(env, thiz, val, s, (jboolean)g.layers[i].on, (jboolean)g.layers[i].lock,
                              (jboolean)g.layers[i].frozen, g.layers[i].color, i);
        check_exc(env);
        (*env)->DeleteLocalRef(env, s);
    }
    call_void(env, thiz, "NotifyShowLaOperUi", "()V");
}

static void show_layouts(JNIEnv *env, jobject thiz)
{
    int i;
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID cnt = (*env)->GetMethodID(env, cls, "setSelectLayoutCnt", "(I)V");
    jmethodID val = (*env)->GetMethodID(env, cls, "setSelectLayoutValue", "(ILjava/lang/String;)I");
    if (cnt == NULL || val == NULL) {
        check_exc(env);
        return;
    }
    (*env)->CallVoidMethod(env, thiz, cnt, g.layouts.count);
    check_exc(env);
    for (i = 0; i < g.layouts.count; i++) {
        jstring s = jstr(env, g.layouts.items[i]);
        (*env)->CallIntMethod(env, thiz, val, i, s);
        check_exc(env);
        (*env)->DeleteLocalRef(env, s);
    }
    call_void(env, thiz, "showSelectLayoutBar", "(I)V", g.layout);
}

/* View state as one synchronisation message: "VIEW;layout;x;y;scale". */
static void view_message(char *buf, size_t n)
{
    snprintf(buf, n, "VIEW;%d;%.6f;%.6f;%.6f", g.layout, g.view_x, g.view_y, g.view_scale);
}

static void post_view(JNIEnv *env)
{
    char msg[160];
    jstring s;
    if (!g.sync_operator || engine() == NULL)
        return;
    view_message(msg, sizeof msg);
    s = jstr(env, msg);
    call_void(env, engine(), "NotifyPostSynchronizeMsg", "(Ljava/lang/String;)V", s);
    (*env)->DeleteLocalRef(env, s);
}

static char *fmt_double(double v, int prec)
{
    char buf[64];
    if (prec < 0)
        prec = 0;
    if (prec > 8)
        prec = 8;
    snprintf(buf, sizeof buf, "%.*f", prec, v);
    return xstrdup(buf);
}

/* Calls a static method of com.gstarcad.engine.EngineArchive. */
static jmethodID archive_method(JNIEnv *env, jclass *cls, const char *name, const char *sig)
{
    jmethodID mid;
    *cls = (*env)->FindClass(env, "com/gstarcad/engine/EngineArchive");
    if (*cls == NULL) {
        check_exc(env);
        return NULL;
    }
    mid = (*env)->GetStaticMethodID(env, *cls, name, sig);
    if (mid == NULL)
        check_exc(env);
    return mid;
}

/* ------------------------------------------------------------------ 3D engine state */

#define MAX_NODES 64

static struct {
    char *brep_file;
    char *profile;
    char *file;
    int loaded;
    int progress;
    int need_update;
    int dev_w, dev_h;
    float density;
    int render_mode;
    int explode_depth, explode_axis;
    double explode_value;
    int plane_added[3], plane_shown[3], plane_reversed[3];
    double plane_level[3];
    int pmi;
    int view_dir;
    int back_color;
    int history, history_pos;   /* view history: count and position */
    char *command;
    long hidden[MAX_NODES];
    int hidden_count;
    long highlight;
    int measure_visible;
    double (*brep)[3];          /* the points of the B-rep files set (STEP CARTESIAN_POINT) */
    int brep_count;
    double pick[6][3];          /* the points picked so far by the running measure command */
    int picks;
    long labels;                /* measure labels made (the last one's id) */
} v3 = {.render_mode = 0, .pmi = 0, .measure_visible = 1};

static void view3d_changed(void)
{
    v3.history_pos++;
    v3.history = v3.history_pos;
    v3.need_update = 1;
}

static jobject tree_node(JNIEnv *env, jlong id, const char *name, jobjectArray children)
{
    jclass cls;
    jobject o = new_object(env, "com/rensabex/CDATreeNode", &cls);
    jfieldID fid, fch;
    if (o == NULL)
        return NULL;
    set_str_field(env, cls, o, "mName", name);
    fid = (*env)->GetFieldID(env, cls, "mNodeId", "J");
    fch = (*env)->GetFieldID(env, cls, "mChildren", "[Lcom/rensabex/CDATreeNode;");
    if (fid == NULL || fch == NULL) {
        check_exc(env);
        return o;
    }
    (*env)->SetLongField(env, o, fid, id);
    if (children == NULL)
        children = (*env)->NewObjectArray(env, 0, cls, NULL);
    (*env)->SetObjectField(env, o, fch, children);
    return o;
}

/* ------------------------------------------------------------------ 3D measuring */

/* The measure commands the app starts (OnExecute3DCommand), the points each one picks and the
 * label type of its result (1 length, 3 radius, 4 diameter; 0: shown on the app's panel). */
static const struct {
    const char *name;
    int picks;
    int label;
} measure3d[] = {
    {"CMD_MEASURE_DIST_SMART", 2, 1}, {"CMD_MEASURE_DIST_POINT2POINT", 2, 1},
    {"CMD_MEASURE_DIST_POINT2LINE", 3, 1}, {"CMD_MEASURE_DIST_POINT2PLANE", 4, 1},
    {"CMD_MEASURE_DIST_LINE2LINE", 4, 1}, {"CMD_MEASURE_DIST_LINE2PLANE", 5, 1},
    {"CMD_MEASURE_DIST_PLANE2PLANE", 6, 1}, {"CMD_MEASURE_RADIUS", 3, 3}, {"CMD_MEASURE_DIAMETER", 3, 4},
    {"CMD_MEASURE_ARCLENGTH", 3, 1}, {"CMD_PROPERTIES_POINT", 1, 0}, {"CMD_PROPERTIES_LINE", 2, 0},
    {"CMD_PROPERTIES_PLANE", 3, 0},
};

/* The running measure command's index in measure3d, or -1. */
static int measure3d_index(void)
{
    int i;
    for (i = 0; v3.command != NULL && i < (int)(sizeof measure3d / sizeof measure3d[0]); i++)
        if (strcmp(v3.command, measure3d[i].name) == 0)
            return i;
    return -1;
}

/* Adds the points of a B-rep file: each STEP line "#n=CARTESIAN_POINT('',(x,y,z));". */
static void read_brep_points(const char *path)
{
    char line[1024];
    const char *p;
    double x, y, z;
    FILE *f = path != NULL ? fopen(path, "r") : NULL;
    if (f == NULL)
        return;
    while (fgets(line, sizeof line, f) != NULL) {
        p = strstr(line, "CARTESIAN_POINT");
        p = p != NULL ? strchr(p, ',') : NULL;
        p = p != NULL ? strchr(p, '(') : NULL;
        z = 0;
        if (p == NULL || sscanf(p + 1, "%lf,%lf,%lf", &x, &y, &z) < 2)
            continue;
        LOCK();
        if (v3.brep_count % 64 == 0) {
            double (*more)[3] = realloc(v3.brep, (v3.brep_count + 64) * sizeof *v3.brep);
            if (more == NULL) {
                UNLOCK();
                break;
            }
            v3.brep = more;
        }
        v3.brep[v3.brep_count][0] = x;
        v3.brep[v3.brep_count][1] = y;
        v3.brep[v3.brep_count++][2] = z;
        UNLOCK();
    }
    fclose(f);
}

static void v_sub(const double *a, const double *b, double *r)
{
    r[0] = a[0] - b[0];
    r[1] = a[1] - b[1];
    r[2] = a[2] - b[2];
}

static double v_dot(const double *a, const double *b)
{
    return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
}

static void v_cross(const double *a, const double *b, double *r)
{
    r[0] = a[1] * b[2] - a[2] * b[1];
    r[1] = a[2] * b[0] - a[0] * b[2];
    r[2] = a[0] * b[1] - a[1] * b[0];
}

static double v_len(const double *a)
{
    return sqrt(v_dot(a, a));
}

/* The normal of the plane through a, b and c (not unit length). */
static void plane_normal(const double *a, const double *b, const double *c, double *n)
{
    double u[3], w[3];
    v_sub(b, a, u);
    v_sub(c, a, w);
    v_cross(u, w, n);
}

/* Distance of p from the line through a and b. */
static double line_dist(const double *p, const double *a, const double *b)
{
    double u[3], d[3], n[3];
    v_sub(b, a, u);
    v_sub(p, a, d);
    v_cross(u, d, n);
    return v_len(u) > 0 ? v_len(n) / v_len(u) : v_len(d);
}

/* Distance of p from the plane through a, b and c. */
static double plane_dist(const double *p, const double *a, const double *b, const double *c)
{
    double n[3], d[3];
    plane_normal(a, b, c, n);
    v_sub(p, a, d);
    return v_len(n) > 0 ? fabs(v_dot(n, d)) / v_len(n) : line_dist(p, a, b);
}

/* Whether two directions are parallel (their cross product is nought next to their lengths). */
static int parallel(const double *u, const double *w)
{
    double n[3];
    v_cross(u, w, n);
    return v_len(n) <= 1e-9 * v_len(u) * v_len(w);
}

/* The circle through a, b and c: returns its radius (0 when the points are on one line) and gives
 * the length of the arc from a through b to c. */
static double circle3(const double *a, const double *b, const double *c, double *arc)
{
    double u[3], w[3], n[3], s[3], t[3], m[3], x[3], y[3], nn, r, ang;
    int i;
    v_sub(b, a, u);
    v_sub(c, a, w);
    v_cross(u, w, n);
    nn = v_dot(n, n);
    if (parallel(u, w))
        return 0;
    for (i = 0; i < 3; i++)
        s[i] = v_dot(u, u) * w[i] - v_dot(w, w) * u[i];
    v_cross(s, n, t);
    for (i = 0; i < 3; i++)
        m[i] = a[i] + t[i] / (2 * nn);
    v_sub(a, m, x);
    v_sub(c, m, y);
    r = v_len(x);
    /* a, b, c turn counter-clockwise about n, so the arc from a that way meets b before c */
    v_cross(x, y, t);
    ang = atan2(v_dot(t, n) / sqrt(nn), v_dot(x, y));
    if (ang < 0)
        ang += 2 * M_PI;
    *arc = r * ang;
    return r;
}

/* The app's JNIVisualize instance (getInstance), which takes the 3D engine's notifications. */
static jobject visualize(JNIEnv *env, jclass cls)
{
    jmethodID get = (*env)->GetStaticMethodID(env, cls, "getInstance", "()Lcom/rensabex/JNIVisualize;");
    jobject self;
    if (get == NULL) {
        check_exc(env);
        return NULL;
    }
    self = (*env)->CallStaticObjectMethod(env, cls, get);
    check_exc(env);
    return self;
}

/* Asks for the running measure command's next point on the app's command line. */
static void measure3d_prompt(JNIEnv *env, jobject self, int cmd)
{
    char msg[120];
    snprintf(msg, sizeof msg, "%s: pick point %d of %d", measure3d[cmd].name + 4, v3.picks + 1, measure3d[cmd].picks);
    write_prompt(env, self, msg);
}

/* Gives a finished measure's result to the app: a label (notifyCreateLabel) at the last tap, or
 * the values of a point, line or plane on its panel. */
static void measure3d_result(JNIEnv *env, jobject self, int cmd, int x, int y)
{
    double (*p)[3] = v3.pick, u[3], w[3], n[3], value = 0, arc = 0, r;
    char a[64], b[64], c[64], msg[200];
    const char *name = measure3d[cmd].name + 4;
    jclass cls;
    jmethodID ctor;
    jobject o;
    if (strcmp(name, "PROPERTIES_POINT") == 0) {
        snprintf(a, sizeof a, "%.2f", p[0][0]);
        snprintf(b, sizeof b, "%.2f", p[0][1]);
        snprintf(c, sizeof c, "%.2f", p[0][2]);
        cls = (*env)->FindClass(env, "com/rensabex/Measure3D_pointMsg");
        ctor = cls != NULL ? (*env)->GetMethodID(env, cls, "<init>", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V") : NULL;
        if (ctor == NULL) {
            check_exc(env);
            return;
        }
        o = (*env)->NewObject(env, cls, ctor, jstr(env, a), jstr(env, b), jstr(env, c));
        call_void(env, self, "notifyPointValue", "(Lcom/rensabex/Measure3D_pointMsg;)V", o);
        snprintf(msg, sizeof msg, "%s: (%s, %s, %s)", name, a, b, c);
        write_prompt(env, self, msg);
        return;
    }
    if (strcmp(name, "PROPERTIES_PLANE") == 0) {
        /* the picked face: the triangle of its three points */
        v_sub(p[1], p[0], u);
        v_sub(p[2], p[1], w);
        v_sub(p[0], p[2], n);
        snprintf(a, sizeof a, "%.2f", v_len(u) + v_len(w) + v_len(n));
        plane_normal(p[0], p[1], p[2], n);
        snprintf(b, sizeof b, "%.2f", v_len(n) / 2);
        call_void(env, self, "notifyPlaneValue", "(Ljava/lang/String;Ljava/lang/String;)V", jstr(env, a), jstr(env, b));
        snprintf(msg, sizeof msg, "%s: perimeter %s, area %s", name, a, b);
        write_prompt(env, self, msg);
        return;
    }
    if (strcmp(name, "PROPERTIES_LINE") == 0 || strcmp(name, "MEASURE_DIST_SMART") == 0
        || strcmp(name, "MEASURE_DIST_POINT2POINT") == 0) {
        v_sub(p[1], p[0], u);
        value = v_len(u);
    } else if (strcmp(name, "MEASURE_DIST_POINT2LINE") == 0) {
        value = line_dist(p[0], p[1], p[2]);
    } else if (strcmp(name, "MEASURE_DIST_POINT2PLANE") == 0) {
        value = plane_dist(p[0], p[1], p[2], p[3]);
    } else if (strcmp(name, "MEASURE_DIST_LINE2LINE") == 0) {
        v_sub(p[1], p[0], u);
        v_sub(p[3], p[2], w);
        v_cross(u, w, n);
        value = line_dist(p[2], p[0], p[1]);
        if (!parallel(u, w)) {
            v_sub(p[2], p[0], w);
            value = fabs(v_dot(n, w)) / v_len(n);
        }
    } else if (strcmp(name, "MEASURE_DIST_LINE2PLANE") == 0) {
        /* a line that meets the plane is at 0 from it */
        v_sub(p[1], p[0], u);
        plane_normal(p[2], p[3], p[4], n);
        value = fabs(v_dot(u, n)) <= 1e-9 * v_len(u) * v_len(n) ? plane_dist(p[0], p[2], p[3], p[4]) : 0;
    } else if (strcmp(name, "MEASURE_DIST_PLANE2PLANE") == 0) {
        plane_normal(p[0], p[1], p[2], u);
        plane_normal(p[3], p[4], p[5], w);
        value = parallel(u, w) ? plane_dist(p[3], p[0], p[1], p[2]) : 0;
    } else {
        r = circle3(p[0], p[1], p[2], &arc);
        if (r == 0) {
            write_prompt(env, self, "The points are on one line: no circle");
            return;
        }
        value = strcmp(name, "MEASURE_RADIUS") == 0 ? r : strcmp(name, "MEASURE_DIAMETER") == 0 ? 2 * r : arc;
    }
    snprintf(a, sizeof a, "%.2f", value);
    snprintf(msg, sizeof msg, "%s: %s", name, a);
    write_prompt(env, self, msg);
    if (measure3d[cmd].label == 0) {
        call_void(env, self, "notifyStraightValue", "(Ljava/lang/String;)V", jstr(env, a));
        return;
    }
    cls = (*env)->FindClass(env, "com/rensabex/Measure3D_labelItem");
    ctor = cls != NULL ? (*env)->GetMethodID(env, cls, "<init>", "(JILjava/lang/String;II)V") : NULL;
    if (ctor == NULL) {
        check_exc(env);
        return;
    }
    o = (*env)->NewObject(env, cls, ctor, (jlong)++v3.labels, measure3d[cmd].label, jstr(env, a), x, y);
    call_void(env, self, "notifyCreateLabel", "(Lcom/rensabex/Measure3D_labelItem;)V", o);
}

/* A tap while a measure command runs picks a point: the B-rep point nearest to it within 20 pixels
 * seen from the front (the view shows model x and y as its pixels), else the view's point (x, y, 0).
 * The last point gives the result and ends the command. Returns 0 when no measure command runs. */
static int measure3d_pick(JNIEnv *env, jclass cls, int x, int y)
{
    int cmd, i, best = -1;
    double d, dmin = 20 * 20;
    jobject self;
    LOCK();
    cmd = measure3d_index();
    if (cmd < 0 || !v3.loaded) {
        UNLOCK();
        return 0;
    }
    for (i = 0; i < v3.brep_count; i++) {
        d = (v3.brep[i][0] - x) * (v3.brep[i][0] - x) + (v3.brep[i][1] - y) * (v3.brep[i][1] - y);
        if (d <= dmin) {
            dmin = d;
            best = i;
        }
    }
    v3.pick[v3.picks][0] = best >= 0 ? v3.brep[best][0] : x;
    v3.pick[v3.picks][1] = best >= 0 ? v3.brep[best][1] : y;
    v3.pick[v3.picks][2] = best >= 0 ? v3.brep[best][2] : 0;
    v3.picks++;
    v3.need_update = 1;
    UNLOCK();
    self = visualize(env, cls);
    if (v3.picks < measure3d[cmd].picks) {
        measure3d_prompt(env, self, cmd);
        return 1;
    }
    measure3d_result(env, self, cmd, x, y);
    LOCK();
    free(v3.command);
    v3.command = NULL;
    v3.picks = 0;
    UNLOCK();
    return 1;
}

/* ------------------------------------------------------------------ natives */

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    (void)reserved;
    g.vm = vm;
    LOCK();
    drawing_reset();
    UNLOCK();
    return JNI_VERSION_1_6;
}


/* ================================================================== com.rensabex.JNIMethodCall */

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_setSaveLogFile(JNIEnv *env, jclass cls, jstring fileName)
{
    (void)cls;
    jset(env, &g.log_file, fileName);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetCurrentUserId(JNIEnv *env, jclass cls, jlong name)
{
    (void)env; (void)cls;
    g.user_id = name;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetNoteTextContent(JNIEnv *env, jclass cls, jstring content)
{
    (void)cls;
    jset(env, &g.note_text, content);
    g.note_modified = 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetNoteViocePath(JNIEnv *env, jclass cls, jstring voicePath, jdouble duration)
{
    (void)cls;
    jset(env, &g.note_voice, voicePath);
    g.note_voice_len = duration;
    g.note_modified = 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetNotePicturePath(JNIEnv *env, jclass cls, jstring picturePath, jint index)
{
    char *p = jdup(env, picturePath);
    (void)cls; (void)index;
    LOCK();
    strlist_add(&g.note_pictures, p);
    g.note_modified = 1;
    UNLOCK();
    free(p);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_RomeveNotePicturePath(JNIEnv *env, jclass cls, jstring picturePath)
{
    char *p = jdup(env, picturePath);
    (void)cls;
    LOCK();
    strlist_remove(&g.note_pictures, p);
    g.note_modified = 1;
    UNLOCK();
    free(p);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_RefreshNote(JNIEnv *env, jclass cls)
{
    (void)cls;
    notify_redraw(env, cls);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetNoteValue(JNIEnv *env, jclass cls, jint type, jint value)
{
    char key[32];
    (void)env; (void)cls;
    snprintf(key, sizeof key, "note.%d", type);
    LOCK();
    var_find(&g.notevars, key, 1)->num = value;
    g.note_modified = 1;
    UNLOCK();
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_SetCurrentLinetype(JNIEnv *env, jclass cls, jstring linetypeName)
{
    char *name = jdup(env, linetypeName);
    jboolean ok = JNI_FALSE;
    (void)cls;
    if (name != NULL) {
        LOCK();
        if (strlist_index(&g.linetypes, name) < 0)
            strlist_add(&g.linetypes, name);
        free(g.cur_linetype);
        g.cur_linetype = name;
        ok = JNI_TRUE;
        UNLOCK();
    }
    if (g.command != NULL && strcmp(g.command, "CMD_LINETYPE") == 0)
        end_command(env, 1);
    return ok;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_GetSysVarInt(JNIEnv *env, jclass cls, jstring systemVarName)
{
    char *name = jdup(env, systemVarName);
    struct var *v;
    jint r = 0;
    (void)cls;
    if (name == NULL)
        return 0;
    LOCK();
    v = var_find(&g.sysvars, name, 0);
    if (v != NULL)
        r = (jint)v->num;
    else if (strcasecmp(name, "LUPREC") == 0 || strcasecmp(name, "AUPREC") == 0)
        r = 4;
    else if (strcasecmp(name, "LUNITS") == 0)
        r = 2;
    else if (strcasecmp(name, "DYNPIFORMAT") == 0 || strcasecmp(name, "AUNITS") == 0)
        r = 0;
    UNLOCK();
    free(name);
    return r;
}

JNIEXPORT jdouble JNICALL Java_com_rensabex_JNIMethodCall_GetSysVarDouble(JNIEnv *env, jclass cls, jstring systemVarName)
{
    char *name = jdup(env, systemVarName);
    struct var *v;
    jdouble r = 0;
    (void)cls;
    if (name == NULL)
        return 0;
    LOCK();
    v = var_find(&g.sysvars, name, 0);
    if (v != NULL)
        r = v->num;
    else if (strcasecmp(name, "LTSCALE") == 0 || strcasecmp(name, "CELTSCALE") == 0 ||
             strcasecmp(name, "DIMSCALE") == 0)
        r = 1.0;
    else if (strcasecmp(name, "TEXTSIZE") == 0)
        r = g.text_size;
    else if (strcasecmp(name, "VIEWSIZE") == 0)
        r = 100.0 / g.view_scale;   /* the view's height: the drawing is 100 units high */
    UNLOCK();
    free(name);
    return r;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnSaveState(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
}

/* The value of attribute name="..." of the export settings (onText), XML entities decoded. */
static void xml_attr(const char *xml, const char *name, char *out, size_t n)
{
    char key[64];
    const char *p, *e;
    size_t k = 0;
    out[0] = 0;
    if (xml == NULL)
        return;
    snprintf(key, sizeof key, " %s=\"", name);
    p = strstr(xml, key);
    if (p == NULL)
        return;
    p += strlen(key);
    e = strchr(p, '"');
    while (p < e && k + 1 < n) {
        static const char *const ent[][2] = {{"&amp;", "&"}, {"&lt;", "<"}, {"&gt;", ">"},
                                             {"&quot;", "\""}, {"&apos;", "'"}};
        int i, hit = 0;
        for (i = 0; i < 5 && !hit; i++)
            if (strncmp(p, ent[i][0], strlen(ent[i][0])) == 0) {
                out[k++] = ent[i][1][0];
                p += strlen(ent[i][0]);
                hit = 1;
            }
        if (!hit)
            out[k++] = *p++;
    }
    out[k] = 0;
}

static void put32le(FILE *f, unsigned int v)
{
    fputc(v & 255, f); fputc((v >> 8) & 255, f); fputc((v >> 16) & 255, f); fputc((v >> 24) & 255, f);
}

static void put32be(unsigned char *p, unsigned int v)
{
    p[0] = v >> 24; p[1] = (v >> 16) & 255; p[2] = (v >> 8) & 255; p[3] = v & 255;
}

static unsigned int crc32_of(unsigned int crc, const unsigned char *p, size_t n)
{
    size_t i;
    int k;
    crc = ~crc;
    for (i = 0; i < n; i++) {
        crc ^= p[i];
        for (k = 0; k < 8; k++)
            crc = (crc >> 1) ^ (0xEDB88320u & (0u - (crc & 1)));
    }
    return ~crc;
}

static void png_chunk(FILE *f, const char *type, const unsigned char *data, size_t n)
{
    unsigned char b[4];
    unsigned int crc;
    put32be(b, (unsigned int)n);
    fwrite(b, 1, 4, f);
    fwrite(type, 1, 4, f);
    if (n > 0)
        fwrite(data, 1, n, f);
    crc = crc32_of(crc32_of(0, (const unsigned char *)type, 4), data, n);
    put32be(b, crc);
    fwrite(b, 1, 4, f);
}

/*
 * Exports the view as an image (the plain frame the engine draws): 24-bit BMP, or PNG (stored
 * deflate blocks); other formats are not made here. Returns 0 when written.
 */
static int export_image(const char *path, int w, int h)
{
    unsigned int back = back_argb() & 0xFFFFFF, line = g.bg_mode == 0 ? 0x5A5A5A : 0xA0A0A0;
    const char *ext = strrchr(path, '.');
    int m = (w < h ? w : h) / 40, x, y, png;
    FILE *f;
    if (ext == NULL || w <= 0 || h <= 0 || w > 8192 || h > 8192)
        return -1;
    png = strcasecmp(ext, ".png") == 0;
    if (!png && strcasecmp(ext, ".bmp") != 0)
        return -1;
    f = fopen(path, "wb");
    if (f == NULL)
        return -1;
#define PIXEL(x, y) ((((x) == m || (x) == w - 1 - m) && (y) >= m && (y) <= h - 1 - m) || \
                     (((y) == m || (y) == h - 1 - m) && (x) >= m && (x) <= w - 1 - m) ? line : back)
    if (!png) {
        int row = (w * 3 + 3) & ~3;
        fputc('B', f); fputc('M', f);
        put32le(f, 54 + row * h); put32le(f, 0); put32le(f, 54);
        put32le(f, 40); put32le(f, w); put32le(f, h);
        put32le(f, 1 | (24 << 16)); put32le(f, 0); put32le(f, row * h);
        put32le(f, 2835); put32le(f, 2835); put32le(f, 0); put32le(f, 0);
        for (y = h - 1; y >= 0; y--) {
            for (x = 0; x < w; x++) {
                unsigned int c = PIXEL(x, y);
                fputc(c & 255, f); fputc((c >> 8) & 255, f); fputc((c >> 16) & 255, f);
            }
            for (x = w * 3; x < row; x++)
                fputc(0, f);
        }
    } else {
        size_t raw = (size_t)(w * 3 + 1) * h, blocks = (raw + 65534) / 65535, i, n;
        unsigned char *z = malloc(2 + raw + blocks * 5 + 4), *r = malloc(raw), ihdr[13];
        unsigned int a = 1, b = 0;
        if (z == NULL || r == NULL) {
            free(z); free(r); fclose(f);
            return -1;
        }
        for (y = 0; y < h; y++) {
            unsigned char *p = r + (size_t)y * (w * 3 + 1);
            *p++ = 0;
            for (x = 0; x < w; x++) {
                unsigned int c = PIXEL(x, y);
                *p++ = c >> 16; *p++ = (c >> 8) & 255; *p++ = c & 255;
            }
        }
        z[0] = 0x78; z[1] = 0x01;
        for (i = 0, n = 2; i < raw; i += 65535) {
            size_t len = raw - i < 65535 ? raw - i : 65535;
            z[n++] = i + len >= raw;
            z[n++] = len & 255; z[n++] = len >> 8; z[n++] = ~len & 255; z[n++] = (~len >> 8) & 255;
            memcpy(z + n, r + i, len);
            n += len;
        }
        for (i = 0; i < raw; i++) {
            a = (a + r[i]) % 65521;
            b = (b + a) % 65521;
        }
        put32be(z + n, (b << 16) | a);
        n += 4;
        fwrite("\x89PNG\r\n\x1a\n", 1, 8, f);
        put32be(ihdr, w); put32be(ihdr + 4, h);
        ihdr[8] = 8; ihdr[9] = 2; ihdr[10] = ihdr[11] = ihdr[12] = 0;
        png_chunk(f, "IHDR", ihdr, 13);
        png_chunk(f, "IDAT", z, n);
        png_chunk(f, "IEND", NULL, 0);
        free(z);
        free(r);
    }
#undef PIXEL
    return fclose(f) == 0 ? 0 : -1;
}

#define MAX_SHAPES 4096

/* The extent of the lines (x1, y1, x2, y2 in e); 0 when there are none. */
static int lines_extent(double (*l)[4], int n, double *e)
{
    int i, k;
    for (i = 0; i < n; i++)
        for (k = 0; k < 4; k++) {
            if (i == 0 && k < 2)
                e[k] = e[k + 2] = l[0][k];
            e[k % 2] = fmin(e[k % 2], l[i][k]);
            e[k % 2 + 2] = fmax(e[k % 2 + 2], l[i][k]);
        }
    return n > 0;
}

/*
 * Exports the drawing's lines as a one-page PDF on the paper asked (A0-A4, landscape unless
 * portrait), fitted to the page inside a 10 mm margin, in black. Returns 0 when written.
 */
static int export_pdf(const char *path, const char *paper, int portrait)
{
    static const char *const names[5] = {"A0", "A1", "A2", "A3", "A4"};
    static const double mm[5][2] = {{1189, 841}, {841, 594}, {594, 420}, {420, 297}, {297, 210}};
    double (*l)[4] = malloc(sizeof *l * MAX_SHAPES), e[4], w, h, k, pt = 72 / 25.4, margin = 10 * pt;
    long off[5], xref;
    char *content = NULL;
    size_t size = 0;
    int n, i, p = 4;
    FILE *cs, *f;
    if (l == NULL)
        return -1;
    for (i = 0; i < 5; i++)
        if (strcasecmp(paper, names[i]) == 0)
            p = i;
    w = mm[p][portrait ? 1 : 0] * pt;
    h = mm[p][portrait ? 0 : 1] * pt;
    LOCK();
    n = drawing_lines(l, MAX_SHAPES);
    UNLOCK();
    cs = open_memstream(&content, &size);
    if (cs != NULL && lines_extent(l, n, e)) {
        k = fmin((w - 2 * margin) / fmax(e[2] - e[0], 1e-9), (h - 2 * margin) / fmax(e[3] - e[1], 1e-9));
        fprintf(cs, "0.5 w\n");
        for (i = 0; i < n; i++)
            fprintf(cs, "%.2f %.2f m %.2f %.2f l S\n", margin + (l[i][0] - e[0]) * k, margin + (l[i][1] - e[1]) * k,
                    margin + (l[i][2] - e[0]) * k, margin + (l[i][3] - e[1]) * k);
    }
    free(l);
    if (cs == NULL || fclose(cs) != 0 || (f = fopen(path, "wb")) == NULL) {
        free(content);
        return -1;
    }
    fprintf(f, "%%PDF-1.4\n");
    off[1] = ftell(f);
    fprintf(f, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
    off[2] = ftell(f);
    fprintf(f, "2 0 obj\n<< /Type /Pages /Kids [3 0 R] /Count 1 >>\nendobj\n");
    off[3] = ftell(f);
    fprintf(f, "3 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %.2f %.2f] /Resources << >> /Contents 4 0 R >>\nendobj\n", w, h);
    off[4] = ftell(f);
    fprintf(f, "4 0 obj\n<< /Length %lu >>\nstream\n", (unsigned long)size);
    fwrite(content, 1, size, f);
    fprintf(f, "\nendstream\nendobj\n");
    xref = ftell(f);
    fprintf(f, "xref\n0 5\n0000000000 65535 f \n");
    for (i = 1; i < 5; i++)
        fprintf(f, "%010ld 00000 n \n", off[i]);
    fprintf(f, "trailer\n<< /Size 5 /Root 1 0 R >>\nstartxref\n%ld\n%%%%EOF\n", xref);
    free(content);
    return fclose(f) == 0 ? 0 : -1;
}

/* The extents the PDF settings fit the page to: <size view="w,h" full="w,h" win="w,h"/> in drawing units. */
static void export_sizes(char *out, size_t len)
{
    double (*l)[4] = malloc(sizeof *l * MAX_SHAPES), e[4], s = g.view_scale > 0 ? g.view_scale : 1.0;
    double vw = (g.view_w > 0 ? g.view_w : 800) / s, vh = (g.view_h > 0 ? g.view_h : 600) / s, fw = vw, fh = vh;
    LOCK();
    if (l != NULL && lines_extent(l, drawing_lines(l, MAX_SHAPES), e) && e[2] > e[0] && e[3] > e[1]) {
        fw = e[2] - e[0];
        fh = e[3] - e[1];
    }
    UNLOCK();
    free(l);
    snprintf(out, len, "<size view=\"%g,%g\" full=\"%g,%g\" win=\"%g,%g\"/>", vw, vh, fw, fh, vw, vh);
}

static void measure_keyword(JNIEnv *env, int key);
static void measure_forget(void);
static void measure_statistics(JNIEnv *env, jobject obj);

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_OnClickCommandKeyWord(JNIEnv *env, jobject thiz, jint nIndex)
{
    (void)env; (void)thiz;
    if (draw_keyword(env, nIndex))
        return JNI_TRUE;
    measure_keyword(env, nIndex);
    /* CMD_EXPORT_EXECUTE of CMD_EXPORTIMAGE: the settings came as XML through onText. */
    if (nIndex == 0x0102 && g.command != NULL && strcmp(g.command, "CMD_EXPORTIMAGE") == 0) {
        char path[4096], num[32];
        int w, h;
        xml_attr(g.text, "fileName", path, sizeof path);
        xml_attr(g.text, "width", num, sizeof num);
        w = atoi(num);
        xml_attr(g.text, "height", num, sizeof num);
        h = atoi(num);
        if (w <= 0 || h <= 0) {
            w = g.view_w > 0 ? g.view_w : 800;
            h = g.view_h > 0 ? g.view_h : 600;
        }
        return path[0] != 0 && export_image(path, w, h) == 0 ? JNI_TRUE : JNI_FALSE;
    }
    /* CMD_EXPORT_EXECUTE of CMD_EXPORTPDF, its settings as XML through onText. */
    if (nIndex == 0x0102 && g.command != NULL && strcmp(g.command, "CMD_EXPORTPDF") == 0) {
        char path[4096], paper[16], portrait[16];
        xml_attr(g.text, "fileName", path, sizeof path);
        xml_attr(g.text, "paperSize", paper, sizeof paper);
        xml_attr(g.text, "portrait", portrait, sizeof portrait);
        return path[0] != 0 && export_pdf(path, paper, strcmp(portrait, "true") == 0) == 0 ? JNI_TRUE : JNI_FALSE;
    }
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_onTextSize(JNIEnv *env, jobject thiz, jdouble p1)
{
    (void)env; (void)thiz;
    g.text_size = p1;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_onText(JNIEnv *env, jobject thiz, jstring QEvent)
{
    (void)thiz;
    jset(env, &g.text, QEvent);
    /* The words of TEXTATTACH (a common word) go where the next point is given. */
    if (g.command != NULL && strcmp(g.command, "CMD_TEXTATTACH") == 0 && g.text != NULL && g.text[0] != 0) {
        write_prompt(env, thiz, "Specify insertion point:");
        ask_panel(env, thiz, 1, ed.ix, ed.iy);
    }
    if (g.command != NULL && strcmp(g.command, "CMD_UPDATE_TEXT") == 0)
        end_command(env, 1);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_onSetColor(JNIEnv *env, jobject thiz, jint p1)
{
    (void)thiz;
    g.color = p1;
    if (g.command != NULL && strcmp(g.command, "CMD_COLOR") == 0)
        end_command(env, 1);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_OnClickCommand(JNIEnv *env, jobject thiz, jint nIndex)
{
    (void)env; (void)thiz; (void)nIndex;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_OnExecuteCommand(JNIEnv *env, jobject thiz, jstring QEvent)
{
    char *cmd = jdup(env, QEvent);
    jstring s;
    if (cmd == NULL)
        return JNI_FALSE;
    if (g.command != NULL)
        end_command(env, 0);
    s = jstr(env, cmd);
    echo_command(env, thiz, cmd);
    call_void(env, thiz, "OnCommandWillExcute", "(Ljava/lang/String;)V", s);
    if (strcmp(cmd, "CMD_LAYER") == 0) {
        show_layers(env, thiz);
    } else if (strcmp(cmd, "CMD_LAYOUT") == 0) {
        show_layouts(env, thiz);
    } else if (strncmp(cmd, "CMD_VIEW_", 9) == 0 || strcmp(cmd, "CMD_ZOOMEXTENTS") == 0) {
        g.view_x = g.view_y = 0;
        g.view_scale = 1.0;
    } else if (strcmp(cmd, "CMD_UNDO") == 0 || strcmp(cmd, "CMD_REDO") == 0) {
        int undo = cmd[4] == 'U';
        LOCK();
        if (undo ? ed.count > 0 : ed.count < ed.total) {
            ed.count += undo ? -1 : 1;
            /* A text drawn with TEXT leaves the drawing's texts, and comes back, with it. */
            if (ed.shape[undo ? ed.count : ed.count - 1] != NULL && strncmp(ed.shape[undo ? ed.count : ed.count - 1], "TEXT ", 5) == 0)
                ent.texts += undo ? -1 : 1;
            g.modified = 1;
        }
        UNLOCK();
    } else if (strcmp(cmd, "CMD_LINE") == 0) {
        ed.points = 0;
        ed.ix = ed.iy = 0;
        write_prompt(env, thiz, "Specify first point:");
        ask_panel(env, thiz, 1, 0, 0);
    } else if (is_draw(cmd)) {
        draw_start(env, thiz, cmd);
    } else if (strcmp(cmd, "CMD_LAYERCREATE") == 0) {
        /* The app's new layer dialog (NotifyCreatelayer) with a free name; onLayerCreate ends the command. */
        char name[32];
        int n = g.layer_count;
        jstring s2;
        do
            snprintf(name, sizeof name, "Layer%d", n++);
        while (layer_index(name) >= 0);
        s2 = jstr(env, name);
        call_void(env, thiz, "NotifyCreatelayer", "(Ljava/lang/String;I)V", s2, 7);
        (*env)->DeleteLocalRef(env, s2);
    } else if (strcmp(cmd, "CMD_EXPORTIMAGE") == 0) {
        /* The app shows its export settings (NotifyShowExportImageFileView) with the drawing's name. */
        jclass ocls = (*env)->GetObjectClass(env, thiz);
        jmethodID mid = (*env)->GetMethodID(env, ocls, "NotifyShowExportImageFileView", "(ZLjava/lang/String;)Z");
        char name[256];
        char *dot;
        snprintf(name, sizeof name, "%s", base_name(g.file));
        dot = strrchr(name, '.');
        if (dot != NULL)
            *dot = 0;
        if (mid != NULL) {
            jstring n = jstr(env, name);
            (*env)->CallBooleanMethod(env, thiz, mid, JNI_TRUE, n);
            (*env)->DeleteLocalRef(env, n);
        }
        check_exc(env);
        (*env)->DeleteLocalRef(env, ocls);
    } else if (strcmp(cmd, "CMD_EXPORTPDF") == 0) {
        /* The app shows its PDF settings (NotifyShowExportPDFFileView) with the extents to fit. */
        jclass ocls = (*env)->GetObjectClass(env, thiz);
        jmethodID mid = (*env)->GetMethodID(env, ocls, "NotifyShowExportPDFFileView", "(ZLjava/lang/String;Ljava/lang/String;Z)Z");
        char size[256];
        export_sizes(size, sizeof size);
        if (mid != NULL) {
            jstring n = jstr(env, base_name(g.file)), z = jstr(env, size);
            (*env)->CallBooleanMethod(env, thiz, mid, JNI_TRUE, n, z, JNI_TRUE);
            (*env)->DeleteLocalRef(env, n);
            (*env)->DeleteLocalRef(env, z);
        }
        check_exc(env);
        (*env)->DeleteLocalRef(env, ocls);
    } else if (strcmp(cmd, "CMD_STATISTIC_MEASURE_RESULT") == 0) {
        measure_statistics(env, thiz);
    }
    if (is_immediate(cmd)) {
        call_void(env, thiz, "OnCommandEnded", "(Ljava/lang/String;)V", s);
        free(cmd);
    } else {
        LOCK();
        g.command = cmd;
        UNLOCK();
        measure_forget();
    }
    (*env)->DeleteLocalRef(env, s);
    notify_redraw(env, (*env)->GetObjectClass(env, thiz));
    return JNI_TRUE;
}

static void note_finish(JNIEnv *env);

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_OnFinishKeyWord(JNIEnv *env, jobject thiz)
{
    (void)thiz;
    note_finish(env);
    end_command(env, 1);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_OnCancelKeyWord(JNIEnv *env, jobject thiz)
{
    (void)thiz;
    /* A polyline keeps the vertices given so far, as LINE keeps its lines. */
    if (g.command != NULL && strcmp(g.command, "CMD_PLINE") == 0 && dr.n >= 2) {
        keep_pline(env, 0);
        end_command(env, 1);
    }
    end_command(env, 0);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_onLayer(JNIEnv *env, jobject thiz, jstring layerName, jint open, jint lock, jint frozen, jint color)
{
    char *name = jdup(env, layerName);
    int i;
    (void)thiz;
    if (name == NULL)
        return JNI_FALSE;
    LOCK();
    i = layer_index(name);
    if (i < 0 && g.layer_count < MAX_LAYERS) {
        i = g.layer_count++;
        g.layers[i].name = xstrdup(name);
    }
    if (i >= 0) {
        g.layers[i].on = open != 0;
        g.layers[i].lock = lock != 0;
        g.layers[i].frozen = frozen != 0;
        g.layers[i].color = color;
    }
    UNLOCK();
    free(name);
    notify_redraw(env, (*env)->GetObjectClass(env, thiz));
    return i >= 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_onLayerCreate(JNIEnv *env, jobject thiz, jstring layerName, jint isGlobal)
{
    char *name = jdup(env, layerName);
    jboolean ok = JNI_FALSE;
    (void)thiz;
    if (name == NULL || name[0] == 0) {
        free(name);
        return JNI_FALSE;
    }
    LOCK();
    /* The screens pass the new layer's colour as the second argument. */
    if (layer_index(name) < 0 && g.layer_count < MAX_LAYERS) {
        struct layer *l = &g.layers[g.layer_count++];
        l->name = xstrdup(name);
        l->on = 1;
        l->lock = 0;
        l->frozen = 0;
        l->color = isGlobal > 0 ? isGlobal : 7;
        g.modified = 1;
        ok = JNI_TRUE;
    }
    UNLOCK();
    free(name);
    if (ok && g.command != NULL && strcmp(g.command, "CMD_LAYERCREATE") == 0)
        end_command(env, 1);
    return ok;
}

/* The block count's next pick (its tap ends in count_block_pick). */
JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_CountBlockCmdSelectBlock(JNIEnv *env, jclass cls)
{
    (void)cls;
    write_prompt(env, engine(), "Select block:");
}

static int lateral_input(JNIEnv *env, int mode, jdoubleArray buf, int len);

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_onPanelInputDouble(JNIEnv *env, jclass cls, jint mode, jdoubleArray buf, jint len)
{
    int action = mode & 0xFF00;
    int line = g.command != NULL && strcmp(g.command, "CMD_LINE") == 0;
    (void)cls;
    if (lateral_input(env, mode, buf, len))
        return JNI_TRUE;
    /* PLINE, CIRCLE, RECTANG and TEXT: the typed point, Done gives it, the panel's cancel ends (PLINE keeps its vertices). */
    if (is_draw(g.command)) {
        if (action == 0 && buf != NULL && len >= 2 && (*env)->GetArrayLength(env, buf) >= 2) {
            jdouble v[2];
            (*env)->GetDoubleArrayRegion(env, buf, 0, 2, v);
            ed.ix = v[0];
            ed.iy = v[1];
        } else if (action == 0x0100) {
            draw_point(env, ed.ix, ed.iy);
        } else if (action == 0x0200) {
            int keep = strcmp(g.command, "CMD_PLINE") == 0 && dr.n >= 2;
            if (keep)
                keep_pline(env, 0);
            draw_end(env, keep);
        }
        return JNI_TRUE;
    }
    /* kPanelCancel ends LINE, which keeps its lines (other commands end by their own steps). */
    if ((line && action == 0x0200) || g.command == NULL) {
        end_command(env, line && ed.count > 0);
        if (line)
            ask_panel(env, engine(), 0, 0, 0);
        return JNI_TRUE;
    }
    if (line && action == 0 && buf != NULL && len >= 2 && (*env)->GetArrayLength(env, buf) >= 2) {
        jdouble v[2];
        (*env)->GetDoubleArrayRegion(env, buf, 0, 2, v);
        ed.ix = v[0];
        ed.iy = v[1];
    } else if (line && action == 0x0100) {
        line_point(env, engine());
    }
    return JNI_TRUE;
}

/* ------------------------------------------------------------- measuring and notes */

/* A point given on the drawing: screen pixels to drawing units (as the pan gestures move the view). */
static void screen_to_drawing(int x, int y, double *px, double *py)
{
    double s = g.view_scale > 0 ? g.view_scale : 1.0;
    *px = x / s - g.view_x;
    *py = (g.view_h - y) / s - g.view_y;
}

static double sysvar_num(const char *name, double def)
{
    struct var *v;
    double r = def;
    LOCK();
    v = var_find(&g.sysvars, name, 0);
    if (v != NULL)
        r = v->num;
    UNLOCK();
    return r;
}

static struct {
    int points;                 /* points the running length measure has (0 or 1) */
    double x1, y1;
    int count;                  /* measures taken, named L1, L2... */
    int note_at;                /* CMD_NOTE_TEXT has its point and waits for its text */
    int note_count;
    const char *cmd;            /* the command these belong to */
    int npts;                   /* points of the running area (CMD_AREA) or angle (CMD_MEASURE_ANGLE) */
    double pts[64][2];
    int area_count, angle_count;
    int color;                  /* the mark colour the panels set (keyword 1792 + colour index) */
    double lat_len;             /* base length of the running lateral area */
    int lateral_count, circle_count;
} m = {.color = 4};

/* A new command starts afresh, even when its name was given the freed name's address. */
static void measure_forget(void)
{
    m.cmd = NULL;
}

/* Fills the running command's input panel: SetPanelDoubleArrayValue(flags, values, len). */
static void panel_values(JNIEnv *env, int flags, const double *vals, int len)
{
    jdoubleArray a = (*env)->NewDoubleArray(env, len);
    (*env)->SetDoubleArrayRegion(env, a, 0, len, vals);
    call_void(env, engine(), "SetPanelDoubleArrayValue", "(I[DI)V", flags, a, len);
    (*env)->DeleteLocalRef(env, a);
}

/* Keeps a result for the statistics, in the mark colour. */
static void result_keep(int type, const char *name, double value, double extra)
{
    if (mres.count >= MAX_RESULTS)
        return;
    mres.r[mres.count].type = type;
    mres.r[mres.count].color = 0xFF000000u | aci_rgb(m.color);
    snprintf(mres.r[mres.count].name, sizeof mres.r[0].name, "%s", name);
    mres.r[mres.count].value = value;
    mres.r[mres.count++].extra = extra;
}

/* Length measure (CMD_MEASURE): every second point gives a length, divided by MEASURESCALE (measured:real). */
static void measure_point(JNIEnv *env, double px, double py)
{
    double vals[4], scale, dx, dy, len, ang;
    int prec;
    char name[32], simple[64], detail[256];
    jstring s1, s2, s3, s4;
    if (m.points == 0) {
        m.x1 = px;
        m.y1 = py;
        m.points = 1;
        memset(vals, 0, sizeof vals);
        panel_values(env, 0x0050, vals, 4);
        return;
    }
    m.points = 0;
    scale = sysvar_num("MEASURESCALE", 1.0);
    if (!(scale > 0))
        scale = 1.0;
    dx = (px - m.x1) / scale;
    dy = (py - m.y1) / scale;
    len = hypot(dx, dy);
    ang = atan2(dy, dx);
    if (ang < 0)
        ang += 2 * M_PI;
    vals[0] = len;
    vals[1] = ang;
    vals[2] = dx;
    vals[3] = dy;
    panel_values(env, 0x0050, vals, 4);
    prec = (int)sysvar_num("LUPREC", 4);
    if (prec < 0 || prec > 8)
        prec = 4;
    snprintf(name, sizeof name, "L%d", ++m.count);
    result_keep(0, name, len, 0);
    snprintf(simple, sizeof simple, "%.*f", prec, len);
    snprintf(detail, sizeof detail, "Length %.*f, Angle %.2f, Delta X %.*f, Delta Y %.*f", prec, len,
             ang * 180 / M_PI, prec, dx, prec, dy);
    s1 = jstr(env, name);
    s2 = jstr(env, simple);
    s3 = jstr(env, detail);
    s4 = jstr(env, g.layout > 0 && g.layout < g.layouts.count ? g.layouts.items[g.layout] : "Model");
    call_void(env, engine(), "NotifyMeasureResult",
              "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;DLjava/lang/String;)V", s1, s2, s3, scale, s4);
    (*env)->DeleteLocalRef(env, s1);
    (*env)->DeleteLocalRef(env, s2);
    (*env)->DeleteLocalRef(env, s3);
    (*env)->DeleteLocalRef(env, s4);
}

/* Sends a result to the app's measure records (NotifyMeasureResult). */
static void measure_result(JNIEnv *env, const char *name, const char *simple, const char *detail, double scale)
{
    jstring s1 = jstr(env, name), s2 = jstr(env, simple), s3 = jstr(env, detail);
    jstring s4 = jstr(env, g.layout > 0 && g.layout < g.layouts.count ? g.layouts.items[g.layout] : "Model");
    call_void(env, engine(), "NotifyMeasureResult",
              "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;DLjava/lang/String;)V", s1, s2, s3, scale, s4);
    (*env)->DeleteLocalRef(env, s1);
    (*env)->DeleteLocalRef(env, s2);
    (*env)->DeleteLocalRef(env, s3);
    (*env)->DeleteLocalRef(env, s4);
}

static double measure_scale(void)
{
    double scale = sysvar_num("MEASURESCALE", 1.0);
    return scale > 0 ? scale : 1.0;
}

/* Area of the closed outline through the points (CMD_AREA) and its perimeter, both at the measure scale. */
static void area_values(double *area, double *perimeter)
{
    double a = 0, p = 0, scale = measure_scale();
    int i;
    for (i = 0; i < m.npts; i++) {
        const double *p1 = m.pts[i], *p2 = m.pts[(i + 1) % m.npts];
        a += p1[0] * p2[1] - p2[0] * p1[1];
        if (m.npts > 1 && (i + 1 < m.npts || m.npts > 2))
            p += hypot(p2[0] - p1[0], p2[1] - p1[1]);
    }
    *area = fabs(a) / 2 / (scale * scale);
    *perimeter = p / scale;
}

/* Area measure (CMD_AREA): each point adds a corner; the panel (kPanelArea1) shows area and perimeter. */
static void area_point(JNIEnv *env, double px, double py)
{
    double vals[2];
    if (m.npts < 64) {
        m.pts[m.npts][0] = px;
        m.pts[m.npts][1] = py;
        m.npts++;
    }
    area_values(&vals[0], &vals[1]);
    panel_values(env, 0x0060, vals, 2);
}

/* Angle measure (CMD_MEASURE_ANGLE): the vertex, then a point on each arm; the panel (kPanelMeasureAngle) shows the angle. */
static void angle_point(JNIEnv *env, double px, double py)
{
    double vals[1] = {0}, a;
    char name[32], simple[64], detail[128];
    m.pts[m.npts][0] = px;
    m.pts[m.npts][1] = py;
    if (++m.npts < 3) {
        panel_values(env, 0x0054, vals, 1);
        return;
    }
    m.npts = 0;
    a = fabs(atan2(m.pts[1][1] - m.pts[0][1], m.pts[1][0] - m.pts[0][0]) -
             atan2(m.pts[2][1] - m.pts[0][1], m.pts[2][0] - m.pts[0][0]));
    if (a > M_PI)
        a = 2 * M_PI - a;
    vals[0] = a;
    panel_values(env, 0x0054, vals, 1);
    snprintf(name, sizeof name, "AN%d", ++m.angle_count);
    snprintf(simple, sizeof simple, "%.2f", a * 180 / M_PI);
    snprintf(detail, sizeof detail, "Angle %.2f", a * 180 / M_PI);
    measure_result(env, name, simple, detail, measure_scale());
}

/* Adds the point to the measure's points; returns the length of the path through them at the measure scale. */
static double path_point(double px, double py)
{
    double len = 0;
    int i;
    if (m.npts < 64) {
        m.pts[m.npts][0] = px;
        m.pts[m.npts][1] = py;
        m.npts++;
    }
    for (i = 1; i < m.npts; i++)
        len += hypot(m.pts[i][0] - m.pts[i - 1][0], m.pts[i][1] - m.pts[i - 1][1]);
    return len / measure_scale();
}

/* Continuous length (CMD_MEASURE_CONTINUE): each point adds a leg; the panel (kPanelLengthContinue) shows the total. */
static void continue_point(JNIEnv *env, double px, double py)
{
    double vals[1];
    vals[0] = path_point(px, py);
    panel_values(env, 0x0052, vals, 1);
}

/* Point coordinates (CMD_COORD): the panel (kPanelCoord) shows the point's X and Y. */
static void coord_point(JNIEnv *env, double px, double py)
{
    double vals[2];
    vals[0] = px;
    vals[1] = py;
    panel_values(env, 0x0070, vals, 2);
}

/* Arc measure (CMD_MEASURE_ARC): start, a point on the arc, end; the panel (kPanelMeasureArc) shows
 * radius, central angle, arc length and chord, lengths at the measure scale. */
static void arc_point(JNIEnv *env, double px, double py)
{
    double vals[4] = {0, 0, 0, 0}, ax, ay, bx, by, cx, cy, d, ox, oy, a1, a2, a3, sweep, scale;
    m.pts[m.npts][0] = px;
    m.pts[m.npts][1] = py;
    if (++m.npts < 3)
        return;
    m.npts = 0;
    ax = m.pts[0][0]; ay = m.pts[0][1];
    bx = m.pts[1][0]; by = m.pts[1][1];
    cx = m.pts[2][0]; cy = m.pts[2][1];
    d = 2 * (ax * (by - cy) + bx * (cy - ay) + cx * (ay - by));
    if (fabs(d) < 1e-12)
        return; /* the three points are on one line: no arc */
    ox = ((ax * ax + ay * ay) * (by - cy) + (bx * bx + by * by) * (cy - ay) + (cx * cx + cy * cy) * (ay - by)) / d;
    oy = ((ax * ax + ay * ay) * (cx - bx) + (bx * bx + by * by) * (ax - cx) + (cx * cx + cy * cy) * (bx - ax)) / d;
    a1 = atan2(ay - oy, ax - ox);
    a2 = fmod(atan2(by - oy, bx - ox) - a1 + 4 * M_PI, 2 * M_PI);
    a3 = fmod(atan2(cy - oy, cx - ox) - a1 + 4 * M_PI, 2 * M_PI);
    /* The sweep from the start to the end that passes the middle point. */
    sweep = a2 <= a3 ? a3 : 2 * M_PI - a3;
    scale = measure_scale();
    vals[0] = hypot(ax - ox, ay - oy) / scale;
    vals[1] = sweep;
    vals[2] = vals[0] * sweep;
    vals[3] = hypot(cx - ax, cy - ay) / scale;
    panel_values(env, 0x0056, vals, 4);
}

/* The panel's OK (keyword 770) in CMD_AREA: the outline's area becomes a result, and a new area starts.
 * A colour keyword (1792 + colour index) sets the mark colour of the results that follow. */
static void measure_keyword(JNIEnv *env, int key)
{
    double area, perimeter;
    char name[32], simple[64], detail[256];
    int prec;
    if (key >= 1792 && key <= 2048)
        m.color = key - 1792;
    if (key != 770 || g.command == NULL || strcmp(g.command, "CMD_AREA") != 0 || m.cmd != g.command || m.npts < 3)
        return;
    area_values(&area, &perimeter);
    m.npts = 0;
    prec = (int)sysvar_num("LUPREC", 4);
    if (prec < 0 || prec > 8)
        prec = 4;
    snprintf(name, sizeof name, "A%d", ++m.area_count);
    result_keep(1, name, area, perimeter);
    snprintf(simple, sizeof simple, "%.*f", prec, area);
    snprintf(detail, sizeof detail, "Area %.*f, Perimeter %.*f", prec, area, prec, perimeter);
    measure_result(env, name, simple, detail, measure_scale());
}

static int luprec(void)
{
    int prec = (int)sysvar_num("LUPREC", 4);
    return prec < 0 || prec > 8 ? 4 : prec;
}

/* Lateral area (CMD_MEASURE_LATERALAREA): the points give the base's length, which the panel
 * (kPanelLateralArea1) shows with no area (-1) until a height is given. */
static void lateral_point(JNIEnv *env, double px, double py)
{
    double vals[2] = {0, -1};
    vals[0] = path_point(px, py);
    m.lat_len = vals[0];
    panel_values(env, 0x0065, vals, 2);
}

/* The lateral area panel's input (kPanelLateralArea1): {typed base length, -1}, or {base length, height}
 * for the area, which becomes a result; the next points start a new base. */
static int lateral_input(JNIEnv *env, int mode, jdoubleArray buf, int len)
{
    jdouble v[2];
    double vals[2];
    char name[32], simple[64], detail[256];
    int prec = luprec();
    if (mode != 0x0065 || g.command == NULL || strcmp(g.command, "CMD_MEASURE_LATERALAREA") != 0 || buf == NULL ||
        len < 2 || (*env)->GetArrayLength(env, buf) < 2)
        return 0;
    if (m.cmd != g.command) {
        m.cmd = g.command;
        m.npts = 0;
        m.lat_len = 0;
    }
    (*env)->GetDoubleArrayRegion(env, buf, 0, 2, v);
    if (v[0] >= 0)
        m.lat_len = v[0];
    vals[0] = m.lat_len;
    vals[1] = v[1] >= 0 ? m.lat_len * v[1] : -1;
    panel_values(env, 0x0065, vals, 2);
    if (v[1] >= 0) {
        m.npts = 0;
        snprintf(name, sizeof name, "S%d", ++m.lateral_count);
        result_keep(2, name, vals[1], m.lat_len);
        snprintf(simple, sizeof simple, "%.*f", prec, vals[1]);
        snprintf(detail, sizeof detail, "Lateral area %.*f, Length %.*f, Height %.*f", prec, vals[1], prec, m.lat_len, prec, v[1]);
        measure_result(env, name, simple, detail, measure_scale());
    }
    return 1;
}

/* Distance from the point to the line (x1, y1, x2, y2). */
static double segment_dist(const double *l, double px, double py)
{
    double dx = l[2] - l[0], dy = l[3] - l[1], d2 = dx * dx + dy * dy;
    double t = d2 > 0 ? fmax(0, fmin(1, ((px - l[0]) * dx + (py - l[1]) * dy) / d2)) : 0;
    return hypot(px - l[0] - t * dx, py - l[1] - t * dy);
}

/* Entity measure (CMD_MEASURE_ENTITY): the line or circle nearest the point (the file's LINE and CIRCLE
 * lines, the lines and circles drawn). A line's panel (kPanelMeasureLine) shows its length and angle, a circle's
 * (kPanelMeasureCircle) its radius and area, at the measure scale; each becomes a result. */
static void entity_point(JNIEnv *env, double px, double py)
{
    double (*l)[4] = malloc(sizeof *l * MAX_SHAPES), (*c)[4] = malloc(sizeof *c * MAX_SHAPES), d, best = -1, vals[2];
    double scale = measure_scale();
    int nl, nc, i, pick = -1, prec = luprec();
    char name[32], simple[64], detail[256];
    if (l == NULL || c == NULL) {
        free(l);
        free(c);
        return;
    }
    LOCK();
    nl = drawing_lines(l, MAX_SHAPES);
    nc = drawing_circles(c, MAX_SHAPES);
    UNLOCK();
    for (i = 0; i < nl + nc; i++) {
        d = i < nl ? segment_dist(l[i], px, py) : fabs(hypot(px - c[i - nl][0], py - c[i - nl][1]) - c[i - nl][2]);
        if (pick < 0 || d < best) {
            pick = i;
            best = d;
        }
    }
    if (pick < 0) {
        write_prompt(env, engine(), "No entity found");
    } else if (pick < nl) {
        vals[0] = hypot(l[pick][2] - l[pick][0], l[pick][3] - l[pick][1]) / scale;
        vals[1] = atan2(l[pick][3] - l[pick][1], l[pick][2] - l[pick][0]);
        if (vals[1] < 0)
            vals[1] += 2 * M_PI;
        panel_values(env, 0x0055, vals, 2);
        snprintf(name, sizeof name, "L%d", ++m.count);
        snprintf(simple, sizeof simple, "%.*f", prec, vals[0]);
        snprintf(detail, sizeof detail, "Length %.*f, Angle %.2f", prec, vals[0], vals[1] * 180 / M_PI);
        measure_result(env, name, simple, detail, scale);
    } else {
        vals[0] = c[pick - nl][2] / scale;
        vals[1] = M_PI * vals[0] * vals[0];
        panel_values(env, 0x0057, vals, 2);
        snprintf(name, sizeof name, "C%d", ++m.circle_count);
        snprintf(simple, sizeof simple, "%.*f", prec, vals[1]);
        snprintf(detail, sizeof detail, "Radius %.*f, Area %.*f", prec, vals[0], prec, vals[1]);
        measure_result(env, name, simple, detail, scale);
    }
    free(l);
    free(c);
}

/* Block count (CMD_COUNTBLOCK): the insert nearest the point picks its block; the app is told its name,
 * its layer ("0": inserts are kept without one) and how many inserts of it the drawing holds. */
static void count_block_pick(JNIEnv *env, double px, double py)
{
    int i, pick = -1, count = 0;
    double d, best = 0;
    char *name = NULL;
    jstring s;
    LOCK();
    for (i = 0; i < ent.inserts; i++) {
        d = hypot(ent.insert[i].x - px, ent.insert[i].y - py);
        if (pick < 0 || d < best) {
            pick = i;
            best = d;
        }
    }
    if (pick >= 0)
        name = xstrdup(ent.insert[pick].name);
    for (i = 0; name != NULL && i < ent.inserts; i++)
        count += strcasecmp(ent.insert[i].name, name) == 0;
    UNLOCK();
    if (name == NULL) {
        write_prompt(env, engine(), "No block reference found");
        return;
    }
    s = jstr(env, name);
    call_void(env, engine(), "NotifyCountBlockName", "(Ljava/lang/String;)V", s);
    (*env)->DeleteLocalRef(env, s);
    s = jstr(env, "0");
    call_void(env, engine(), "NotifyCountBlockLayer", "(Ljava/lang/String;)V", s);
    (*env)->DeleteLocalRef(env, s);
    call_void(env, engine(), "NotifyCountBlockCount", "(I)V", count);
    free(name);
}

static void set_str_item(JNIEnv *env, jobjectArray arr, int i, const char *value)
{
    jstring s = jstr(env, value);
    (*env)->SetObjectArrayElement(env, arr, i, s);
    (*env)->DeleteLocalRef(env, s);
}

/* The result statistics (CMD_STATISTIC_MEASURE_RESULT): the marks' colours, then the lengths, the areas
 * and the lateral areas with their totals, each list as the app's count view reads it. */
static void measure_statistics(JNIEnv *env, jobject obj)
{
    jclass scls = (*env)->FindClass(env, "java/lang/String");
    jint colors[MAX_RESULTS];
    jintArray jc;
    char buf[64];
    int ncolors = 0, type, i, k, prec = luprec();
    for (i = 0; i < mres.count; i++) {
        for (k = 0; k < ncolors && colors[k] != (jint)mres.r[i].color; k++)
            ;
        if (k == ncolors)
            colors[ncolors++] = (jint)mres.r[i].color;
    }
    jc = (*env)->NewIntArray(env, ncolors);
    (*env)->SetIntArrayRegion(env, jc, 0, ncolors, colors);
    call_void(env, obj, "NotifyMeasureResultsColor", "([II)V", jc, 0);
    (*env)->DeleteLocalRef(env, jc);
    for (type = 0; type < 3; type++) {
        jobjectArray val, ext, nam;
        double total = 0, total2 = 0;
        int n = 0;
        for (i = 0; i < mres.count; i++)
            n += mres.r[i].type == type;
        val = (*env)->NewObjectArray(env, n, scls, NULL);
        ext = (*env)->NewObjectArray(env, n, scls, NULL);
        nam = (*env)->NewObjectArray(env, n, scls, NULL);
        for (i = 0, n = 0; i < mres.count; i++) {
            if (mres.r[i].type != type)
                continue;
            colors[n] = (jint)mres.r[i].color;
            total += mres.r[i].value;
            total2 += mres.r[i].extra;
            snprintf(buf, sizeof buf, "%.*f", prec, mres.r[i].value);
            set_str_item(env, val, n, buf);
            snprintf(buf, sizeof buf, "%.*f", prec, mres.r[i].extra);
            set_str_item(env, ext, n, buf);
            set_str_item(env, nam, n++, mres.r[i].name);
        }
        jc = (*env)->NewIntArray(env, n);
        (*env)->SetIntArrayRegion(env, jc, 0, n, colors);
        if (type == 0)
            call_void(env, obj, "NotifyMeasureDistResults", "([I[Ljava/lang/String;D)V", jc, val, total);
        else
            call_void(env, obj, type == 1 ? "NotifyMeasureAreaResults" : "NotifyMeasureLateralareaResults",
                      "([I[Ljava/lang/String;[Ljava/lang/String;[Ljava/lang/String;DD)V", jc, val, ext, nam, total, total2);
        (*env)->DeleteLocalRef(env, jc);
        (*env)->DeleteLocalRef(env, val);
        (*env)->DeleteLocalRef(env, ext);
        (*env)->DeleteLocalRef(env, nam);
    }
    (*env)->DeleteLocalRef(env, scls);
}

/* The open drawing's note file: JNIMethodCall.GetNotePath(file, true) + "note.a" (a JSON array of CADNoteInfo). */
static int note_file(JNIEnv *env, char *out, size_t n)
{
    jclass cls;
    jmethodID mid;
    jstring f, r;
    char *dir;
    if (g.file == NULL || engine() == NULL)
        return 0;
    cls = (*env)->GetObjectClass(env, engine());
    mid = (*env)->GetStaticMethodID(env, cls, "GetNotePath", "(Ljava/lang/String;Z)Ljava/lang/String;");
    if (mid == NULL) {
        check_exc(env);
        (*env)->DeleteLocalRef(env, cls);
        return 0;
    }
    f = jstr(env, g.file);
    r = (jstring)(*env)->CallStaticObjectMethod(env, cls, mid, f, JNI_TRUE);
    check_exc(env);
    dir = jdup(env, r);
    (*env)->DeleteLocalRef(env, f);
    (*env)->DeleteLocalRef(env, cls);
    if (r != NULL)
        (*env)->DeleteLocalRef(env, r);
    if (dir == NULL || dir[0] == 0) {
        free(dir);
        return 0;
    }
    snprintf(out, n, "%s%snote.a", dir, dir[strlen(dir) - 1] == '/' ? "" : "/");
    free(dir);
    return 1;
}

static char *read_all(const char *path)
{
    FILE *f = fopen(path, "rb");
    char *buf;
    long len;
    if (f == NULL)
        return NULL;
    fseek(f, 0, SEEK_END);
    len = ftell(f);
    fseek(f, 0, SEEK_SET);
    buf = malloc(len > 0 ? len + 1 : 1);
    if (buf != NULL) {
        len = len > 0 ? (long)fread(buf, 1, len, f) : 0;
        buf[len] = 0;
    }
    fclose(f);
    return buf;
}

/* Writes s as the inside of a JSON string. */
static void json_esc(char *out, size_t n, const char *s)
{
    size_t o = 0;
    for (; *s != 0 && o + 7 < n; s++) {
        unsigned char c = (unsigned char)*s;
        if (c == '"' || c == '\\') {
            out[o++] = '\\';
            out[o++] = c;
        } else if (c < 0x20) {
            o += snprintf(out + o, n - o, "\\u%04x", c);
        } else {
            out[o++] = c;
        }
    }
    out[o] = 0;
}

/* A note of the type given whose content is the JSON object inner, state 1 (new, not yet synced), appended to the note file. */
static void note_add(JNIEnv *env, int type, const char *inner)
{
    char path[1024], content[16384], obj[17000], id[64];
    char *old;
    FILE *f;
    long now = (long)time(NULL);
    if (!note_file(env, path, sizeof path))
        return;
    json_esc(content, sizeof content, inner);
    snprintf(id, sizeof id, "%ld%03d", now, ++m.note_count % 1000);
    snprintf(obj, sizeof obj,
             "{\"content\":\"%s\",\"creator\":%lld,\"fileId\":0,\"id\":0,\"intNoteType\":%d,\"localId\":\"%s\","
             "\"localTime\":%ld,\"state\":1}", content, (long long)g.user_id, type, id, now);
    old = read_all(path);
    f = fopen(path, "wb");
    if (f != NULL) {
        char *end = old != NULL ? strrchr(old, ']') : NULL;
        if (end != NULL && strchr(old, '{') != NULL) {
            fwrite(old, 1, end - old, f);
            fprintf(f, ",%s]", obj);
        } else {
            fprintf(f, "[%s]", obj);
        }
        fclose(f);
    }
    free(old);
    g.note_modified = 1;
}

/* A text note at the point given. */
static void note_add_text(JNIEnv *env, const char *text)
{
    char esc[1024], inner[1100];
    json_esc(esc, sizeof esc, text);
    snprintf(inner, sizeof inner, "{\"text\":\"%s\"}", esc);
    note_add(env, 64, inner);
}

/* A picture note (type 256) at the point given: its pictures (file names in the note folder) with
   their sizes and comments, as "content", a JSON array of CADNoteInfoChildFile. */
static void note_add_pictures(JNIEnv *env)
{
    char path[1024], list[3000], item[1024], esc1[300], esc2[600], esc[6000], inner[6100], *dir_end, *comment;
    struct var *v;
    struct stat st;
    size_t n = 0;
    int i;
    if (!note_file(env, path, sizeof path))
        return;
    dir_end = strrchr(path, '/') + 1;
    list[n++] = '[';
    LOCK();
    for (i = 0; i < g.note_pictures.count; i++) {
        const char *name = g.note_pictures.items[i];
        v = var_find(&g.notevars, name, 0);
        comment = v != NULL && v->str != NULL ? v->str : "";
        snprintf(dir_end, sizeof path - (dir_end - path), "%s", name);
        json_esc(esc1, sizeof esc1, name);
        json_esc(esc2, sizeof esc2, comment);
        snprintf(item, sizeof item, "%s{\"comment\":\"%s\",\"fileSize\":%lld,\"path\":\"%s\"}", i > 0 ? "," : "", esc2,
                 stat(path, &st) == 0 ? (long long)st.st_size : 0LL, esc1);
        if (n + strlen(item) + 2 < sizeof list) {
            memcpy(list + n, item, strlen(item));
            n += strlen(item);
        }
    }
    strlist_clear(&g.note_pictures);
    UNLOCK();
    list[n++] = ']';
    list[n] = 0;
    json_esc(esc, sizeof esc, list);
    snprintf(inner, sizeof inner, "{\"content\":\"%s\"}", esc);
    note_add(env, 256, inner);
}

/* Where the value of "key" starts in the object [p, end), or NULL. */
static const char *json_key(const char *p, const char *end, const char *key)
{
    size_t k = strlen(key);
    for (; p + k + 3 <= end; p++) {
        if (p[0] == '"' && strncmp(p + 1, key, k) == 0 && p[k + 1] == '"') {
            const char *v = p + k + 2;
            while (v < end && (*v == ' ' || *v == ':'))
                v++;
            return v;
        }
    }
    return NULL;
}

/* The JSON string starting at v, unescaped (\uXXXX above ASCII becomes '?'). */
static char *json_str(const char *v, const char *end)
{
    char *out, *o;
    if (v == NULL || v >= end || *v != '"')
        return xstrdup("");
    out = o = malloc(end - v + 1);
    for (v++; v < end && *v != '"'; v++) {
        if (*v == '\\' && v + 1 < end) {
            v++;
            switch (*v) {
            case 'n': *o++ = '\n'; break;
            case 't': *o++ = '\t'; break;
            case 'r': *o++ = '\r'; break;
            case 'b': *o++ = '\b'; break;
            case 'f': *o++ = '\f'; break;
            case 'u': {
                unsigned int c = 0;
                if (v + 4 < end)
                    sscanf(v + 1, "%4x", &c);
                *o++ = c < 0x80 ? (char)c : '?';
                v += 4;
                break;
            }
            default: *o++ = *v; break;
            }
        } else {
            *o++ = *v;
        }
    }
    *o = 0;
    return out;
}

static long long json_num(const char *v)
{
    return v != NULL ? strtoll(v, NULL, 10) : 0;
}

/* Note find (OnNoteFind): notes of the note file by type mask, time range, text and creators. */
static void note_find(JNIEnv *env, int type, long long t1, long long t2, const char *keyword, const jlong *creators, int ncreators)
{
    char path[1024];
    char *data, *p;
    int n = 0, cap = 0, depth = 0, instr = 0, i;
    const char *start = NULL;
    int *types = NULL;
    jlong *times = NULL, *users = NULL;
    char **ids = NULL, **texts = NULL;
    long long lo, hi;
    if (t1 > 100000000000LL)
        t1 /= 1000;
    if (t2 > 100000000000LL)
        t2 /= 1000;
    lo = t1 < t2 ? t1 : t2;
    hi = t1 < t2 ? t2 : t1;
    data = note_file(env, path, sizeof path) ? read_all(path) : NULL;
    for (p = data; p != NULL && *p != 0; p++) {
        if (instr) {
            if (*p == '\\' && p[1] != 0)
                p++;
            else if (*p == '"')
                instr = 0;
            continue;
        }
        if (*p == '"') {
            instr = 1;
        } else if (*p == '{') {
            if (depth++ == 0)
                start = p;
        } else if (*p == '}' && depth > 0 && --depth == 0) {
            const char *end = p + 1;
            int itype = (int)json_num(json_key(start, end, "intNoteType"));
            long long t = json_num(json_key(start, end, "localTime"));
            long long user = json_num(json_key(start, end, "creator"));
            char *content = json_str(json_key(start, end, "content"), end);
            char *text = json_str(json_key(content, content + strlen(content), "text"), content + strlen(content));
            int ok = json_num(json_key(start, end, "state")) != 3;
            if (type > 0 && (itype & type) == 0)
                ok = 0;
            if ((lo != 0 || hi != 0) && (t < lo || t > hi))
                ok = 0;
            if (keyword != NULL && keyword[0] != 0 && strstr(text, keyword) == NULL)
                ok = 0;
            if (ncreators > 0) {
                int found = 0;
                for (i = 0; i < ncreators; i++)
                    found |= creators[i] == user;
                ok &= found;
            }
            if (ok) {
                if (n == cap) {
                    cap = cap * 2 + 8;
                    types = realloc(types, cap * sizeof *types);
                    times = realloc(times, cap * sizeof *times);
                    users = realloc(users, cap * sizeof *users);
                    ids = realloc(ids, cap * sizeof *ids);
                    texts = realloc(texts, cap * sizeof *texts);
                }
                types[n] = itype;
                times[n] = t;
                users[n] = user;
                ids[n] = json_str(json_key(start, end, "localId"), end);
                texts[n] = text;
                text = NULL;
                n++;
            }
            free(text);
            free(content);
        }
    }
    free(data);
    {
        jintArray jt = (*env)->NewIntArray(env, n);
        jlongArray jtm = (*env)->NewLongArray(env, n);
        jlongArray ju = (*env)->NewLongArray(env, n);
        jclass scls = (*env)->FindClass(env, "java/lang/String");
        jobjectArray jid = (*env)->NewObjectArray(env, n, scls, NULL);
        jobjectArray jtx = (*env)->NewObjectArray(env, n, scls, NULL);
        if (n > 0) {
            (*env)->SetIntArrayRegion(env, jt, 0, n, types);
            (*env)->SetLongArrayRegion(env, jtm, 0, n, times);
            (*env)->SetLongArrayRegion(env, ju, 0, n, users);
        }
        for (i = 0; i < n; i++) {
            jstring a = jstr(env, ids[i]), b = jstr(env, texts[i]);
            (*env)->SetObjectArrayElement(env, jid, i, a);
            (*env)->SetObjectArrayElement(env, jtx, i, b);
            (*env)->DeleteLocalRef(env, a);
            (*env)->DeleteLocalRef(env, b);
            free(ids[i]);
            free(texts[i]);
        }
        call_void(env, engine(), "NotifyNoteFindResults", "([I[J[J[Ljava/lang/String;[Ljava/lang/String;)V",
                  jt, jtm, ju, jid, jtx);
        (*env)->DeleteLocalRef(env, jt);
        (*env)->DeleteLocalRef(env, jtm);
        (*env)->DeleteLocalRef(env, ju);
        (*env)->DeleteLocalRef(env, jid);
        (*env)->DeleteLocalRef(env, jtx);
        (*env)->DeleteLocalRef(env, scls);
    }
    free(types);
    free(times);
    free(users);
    free(ids);
    free(texts);
}

/* A tap gives the running command its point: a length measure, or where a text note goes. */
static void command_point(JNIEnv *env, int x, int y)
{
    double px, py;
    const char *cmd = g.command;
    if (cmd == NULL)
        return;
    if (m.cmd != cmd) {
        m.cmd = cmd;
        m.points = 0;
        m.note_at = 0;
        m.npts = 0;
    }
    screen_to_drawing(x, y, &px, &py);
    if (strcmp(cmd, "CMD_MEASURE") == 0) {
        measure_point(env, px, py);
    } else if (strcmp(cmd, "CMD_AREA") == 0) {
        area_point(env, px, py);
    } else if (strcmp(cmd, "CMD_MEASURE_ANGLE") == 0) {
        angle_point(env, px, py);
    } else if (strcmp(cmd, "CMD_MEASURE_CONTINUE") == 0) {
        continue_point(env, px, py);
    } else if (strcmp(cmd, "CMD_COORD") == 0) {
        coord_point(env, px, py);
    } else if (strcmp(cmd, "CMD_MEASURE_ARC") == 0) {
        arc_point(env, px, py);
    } else if (strcmp(cmd, "CMD_MEASURE_LATERALAREA") == 0) {
        lateral_point(env, px, py);
    } else if (strcmp(cmd, "CMD_MEASURE_ENTITY") == 0) {
        entity_point(env, px, py);
    } else if (strcmp(cmd, "CMD_COUNTBLOCK") == 0) {
        count_block_pick(env, px, py);
    } else if (strcmp(cmd, "CMD_NOTE_PICTURE") == 0 && !m.note_at) {
        /* The app picks the pictures (NotifySetNoteValue kSetNotePicture), then sets them and ends with OnFinishKeyWord. */
        jstring e = jstr(env, "");
        m.note_at = 1;
        LOCK();
        strlist_clear(&g.note_pictures);
        UNLOCK();
        call_void(env, engine(), "NotifySetNoteValue", "(ILjava/lang/String;Ljava/lang/String;)V", 4, e, e);
        (*env)->DeleteLocalRef(env, e);
    } else if (strcmp(cmd, "CMD_NOTE_TEXT") == 0 && !m.note_at) {
        jstring e = jstr(env, ""), t = jstr(env, "");
        m.note_at = 1;
        call_void(env, engine(), "SetPanelStringValue", "(ILjava/lang/String;Ljava/lang/String;)V", 0x0080, e, t);
        (*env)->DeleteLocalRef(env, e);
        (*env)->DeleteLocalRef(env, t);
    }
}

/* OnFinishKeyWord of a picture note with its point and pictures: the note is written. */
static void note_finish(JNIEnv *env)
{
    if (g.command != NULL && strcmp(g.command, "CMD_NOTE_PICTURE") == 0 && m.cmd == g.command && m.note_at) {
        m.note_at = 0;
        if (g.note_pictures.count > 0)
            note_add_pictures(env);
    }
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_onPanelInputString(JNIEnv *env, jclass cls, jstring value)
{
    char *text = jdup(env, value);
    (void)cls;
    /* The text of a text note (null: none given, the command ends without a note). */
    if (g.command != NULL && strcmp(g.command, "CMD_NOTE_TEXT") == 0 && m.note_at) {
        m.note_at = 0;
        if (text != NULL && text[0] != 0)
            note_add_text(env, text);
        end_command(env, text != NULL && text[0] != 0);
    } else if (g.command != NULL && strcmp(g.command, "CMD_TEXT") == 0 && dr.n > 0) {
        /* TEXT's words, at its point (null: none given, no text). */
        if (text != NULL && text[0] != 0)
            keep_text(env, dr.pt[dr.n - 1][0], dr.pt[dr.n - 1][1], text);
        end_command(env, text != NULL && text[0] != 0);
    }
    free(text);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetBlockAttribute(JNIEnv *env, jclass cls, jobjectArray values)
{
    (void)env; (void)cls; (void)values;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_AttachBlockByName(JNIEnv *env, jclass cls, jstring blockName)
{
    char *name = jdup(env, blockName);
    (void)cls;
    /* A block of the drawing is inserted where the user taps next (place_block). */
    if (name == NULL || strlist_index(&g.blocks, name) < 0) {
        free(name);
        call_void(env, engine(), "NotifyAttachSuccess", "(ZI)V", JNI_FALSE, 3);
        return;
    }
    LOCK();
    free(ent.placing);
    ent.placing = name;
    UNLOCK();
    write_prompt(env, engine(), "Specify insertion point:");
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_ExportBlockToDwg(JNIEnv *env, jclass cls, jstring blockName, jstring dwgPath)
{
    char *name = jdup(env, blockName);
    char *path = jdup(env, dwgPath);
    int block, i;
    FILE *out;
    size_t head = 0;
    (void)cls;
    LOCK();
    block = name != NULL ? strlist_index(&g.blocks, name) : -1;
    /* A drawing of its own: the opened file's first line (its version), then the block's lines. */
    out = block >= 0 && path != NULL ? fopen(path, "wb") : NULL;
    if (out != NULL) {
        while (head < ed.size && ed.data[head] != '\n' && ed.data[head] != '\r')
            head++;
        fwrite(ed.data, 1, head, out);
        for (i = 0; i < ent.blines; i++)
            if (ent.bline[i].block == block)
                fprintf(out, "\nLINE %g,%g %g,%g", ent.bline[i].l[0], ent.bline[i].l[1], ent.bline[i].l[2], ent.bline[i].l[3]);
        fclose(out);
    }
    UNLOCK();
    free(name);
    free(path);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetCountBlockCmdIgnoreSamePosition(JNIEnv *env, jclass cls, jboolean ignore)
{
    (void)env; (void)cls; (void)ignore;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetCountBlockCmdCountByLayer(JNIEnv *env, jclass cls, jboolean byLayer)
{
    (void)env; (void)cls; (void)byLayer;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetDimCoordCmdCoordinateSystem(JNIEnv *env, jclass cls, jint nType)
{
    (void)env; (void)cls; (void)nType;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_LoopCanEnd(JNIEnv *env, jobject thiz)
{
    (void)env; (void)thiz;
}

JNIEXPORT jlong JNICALL Java_com_rensabex_JNIMethodCall_GetBackColor(JNIEnv *env, jobject thiz)
{
    (void)env; (void)thiz;
    return (jlong)(jint)back_argb();
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_onPanelInput(JNIEnv *env, jobject thiz, jint mode, jstring value)
{
    (void)env; (void)thiz; (void)mode; (void)value;
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_com_rensabex_JNIMethodCall_GetFileName(JNIEnv *env, jobject thiz)
{
    jstring r;
    (void)thiz;
    LOCK();
    r = jstr(env, g.file);
    UNLOCK();
    return r;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetOpenFileMode(JNIEnv *env, jobject thiz, jint filePara)
{
    (void)env; (void)thiz;
    g.open_mode = filePara;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetOpenFileControl(JNIEnv *env, jobject thiz, jint spark)
{
    (void)env; (void)thiz;
    g.open_control = spark;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetScreenDensity(JNIEnv *env, jobject thiz, jfloat density)
{
    (void)env; (void)thiz;
    g.density = density;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_isModelSpace(JNIEnv *env, jobject thiz)
{
    (void)env; (void)thiz;
    return g.layout == 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jlong JNICALL Java_com_rensabex_JNIMethodCall_WillLoadDocument(JNIEnv *env, jobject thiz, jobject imgbuff, jobject filename, jobject filelen, jobject password, jobject envertion)
{
    (void)imgbuff; (void)filename; (void)filelen; (void)password; (void)envertion;
    use_instance(env, thiz);
    LOCK();
    g.handle++;
    g.cancel_load = 0;
    UNLOCK();
    return (jlong)g.handle;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_InitAndoidApplication(JNIEnv *env, jobject thiz)
{
    keep_instance(env, thiz);
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_InitS1_1c(JNIEnv *env, jobject thiz)
{
    keep_instance(env, thiz);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_LoadAdditionDWG(JNIEnv *env, jobject thiz, jstring FileName)
{
    char *path = jdup(env, FileName);
    static int next_id = 0;
    jint r = file_exists(path) ? ++next_id : -1;
    (void)thiz;
    free(path);
    return r;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_CloseAdditionalDWG(JNIEnv *env, jobject thiz, jint AdditionDWGID)
{
    (void)env; (void)thiz; (void)AdditionDWGID;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_JavaTest(JNIEnv *env, jobject thiz, jint AddtionalDWGID, jint SelectItemID, jint Color)
{
    (void)env; (void)thiz; (void)AddtionalDWGID; (void)SelectItemID; (void)Color;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_JavaSaveDocument(JNIEnv *env, jobject thiz, jstring FileName, jint version)
{
    char *dest = jdup(env, FileName);
    jint r = 0;
    (void)thiz;
    if (dest == NULL)
        return -1;
    LOCK();
    /* Saving writes the opened file's bytes, then the lines drawn since ("LINE x1,y1 x2,y2") and the
     * polylines, circles and rectangles ("PLINE x1,y1 x2,y2...", "CIRCLE x,y r", "RECTANG x1,y1 x2,y2"),
     * then the texts and inserts added (entities_write). */
    if (g.file != NULL && ed.data != NULL) {
        FILE *out = fopen(dest, "wb");
        int i;
        if (out == NULL || fwrite(ed.data, 1, ed.size, out) != ed.size)
            r = -1;
        for (i = 0; r == 0 && i < ed.count; i++)
            if (ed.shape[i] == NULL ? fprintf(out, "\nLINE %g,%g %g,%g", ed.line[i][0], ed.line[i][1], ed.line[i][2], ed.line[i][3]) < 0
                                    : strncmp(ed.shape[i], "TEXT ", 5) != 0 && fprintf(out, "\n%s", ed.shape[i]) < 0)
                r = -1;
        if (r == 0 && entities_write(out) != 0)
            r = -1;
        if (out != NULL && fclose(out) != 0)
            r = -1;
    } else if (g.file != NULL && strcmp(dest, g.file) != 0) {
        FILE *in = fopen(g.file, "rb");
        FILE *out = in != NULL ? fopen(dest, "wb") : NULL;
        char buf[8192];
        size_t n;
        if (in == NULL || out == NULL)
            r = -1;
        while (r == 0 && (n = fread(buf, 1, sizeof buf, in)) > 0)
            if (fwrite(buf, 1, n, out) != n)
                r = -1;
        if (in != NULL)
            fclose(in);
        if (out != NULL)
            fclose(out);
    } else if (g.file == NULL) {
        r = -1;
    }
    if (r == 0) {
        g.modified = 0;
        g.version = version;
    }
    UNLOCK();
    free(dest);
    return r;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_GetCurDocumentVersion(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return g.version;
}

JNIEXPORT jstring JNICALL Java_com_rensabex_JNIMethodCall_getCompiledTime(JNIEnv *env, jobject thiz)
{
    (void)thiz;
    return jstr(env, __DATE__ " " __TIME__);
}

JNIEXPORT jstring JNICALL Java_com_rensabex_JNIMethodCall_getCurCommandName(JNIEnv *env, jclass cls)
{
    jstring r;
    (void)cls;
    LOCK();
    r = jstr(env, g.command);
    UNLOCK();
    return r;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_hasCommandExecutingNow(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return g.command != NULL ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_UpdateViewStyleData(JNIEnv *env, jobject thiz)
{
    (void)env; (void)thiz;
}

/* Looks for each xref as the engine does while loading: JNIMethodCall.GetXrefPath (the Java side
 * chooses the local or My Cloud lookup); one not found there is lost. */
static void xrefs_resolve(JNIEnv *env)
{
    jclass cls = (*env)->FindClass(env, "com/rensabex/JNIMethodCall");
    jmethodID mid = cls != NULL ? (*env)->GetStaticMethodID(env, cls, "GetXrefPath",
                                                             "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;") : NULL;
    int i;
    if (mid == NULL) {
        check_exc(env);
        return;
    }
    for (i = 0; i < ent.xrefs; i++) {
        jstring x = jstr(env, ent.xref[i].path), f = jstr(env, g.file);
        jstring r = (*env)->CallStaticObjectMethod(env, cls, mid, x, f);
        char *found;
        check_exc(env);
        found = jdup(env, r);
        if (found != NULL && !file_exists(found)) {
            free(found);
            found = NULL;
        }
        ent.xref[i].found = found;
        (*env)->DeleteLocalRef(env, x);
        (*env)->DeleteLocalRef(env, f);
        if (r != NULL)
            (*env)->DeleteLocalRef(env, r);
    }
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_LoadOcfFile(JNIEnv *env, jobject thiz, jlong handle, jstring filename, jint x, jint y, jint z)
{
    char *path = jdup(env, filename);
    (void)handle; (void)z;
    if (!file_exists(path)) {
        g.last_error = -1;
        free(path);
        return -1;
    }
    LOCK();
    drawing_reset();
    free(g.file);
    g.file = path;
    g.loaded = 1;
    {
        FILE *in = fopen(path, "rb");
        long n = -1;
        if (in != NULL && fseek(in, 0, SEEK_END) == 0 && (n = ftell(in)) >= 0 && fseek(in, 0, SEEK_SET) == 0) {
            ed.data = malloc(n > 0 ? (size_t)n : 1);
            ed.size = ed.data != NULL ? fread(ed.data, 1, (size_t)n, in) : 0;
        }
        if (in != NULL)
            fclose(in);
    }
    entities_read();
    g.last_error = 0;
    if (x > 0 && y > 0) {
        g.view_w = x;
        g.view_h = y;
    }
    UNLOCK();
    xrefs_resolve(env);
    paint_frame(env, thiz, g.view_w, g.view_h);
    return 0;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnMeterCancel(JNIEnv *env, jobject thiz, jlong flag)
{
    (void)env; (void)thiz; (void)flag;
    g.cancel_load = 1;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_IsDrawImmediately(JNIEnv *env, jobject thiz)
{
    (void)env; (void)thiz;
    return 0;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetSsCount(JNIEnv *env, jobject thiz, jint flag)
{
    (void)env; (void)thiz;
    g.ss_count = flag;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_setFontPath(JNIEnv *env, jclass cls, jstring path)
{
    (void)cls;
    jset(env, &g.font_path, path);
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_rensabex_JNIMethodCall_getLocalStringFromChineseKey(JNIEnv *env, jclass cls, jstring ChineseKey)
{
    (void)env; (void)cls;
    return ChineseKey;
}

JNIEXPORT jstring JNICALL Java_com_rensabex_JNIMethodCall_getLocalStringFromEnglish(JNIEnv *env, jclass cls, jstring englishKey, jstring strDefault)
{
    (void)env; (void)cls;
    return strDefault != NULL ? strDefault : englishKey;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetBgColor(JNIEnv *env, jobject thiz, jint color)
{
    g.bg_mode = color;
    paint_frame(env, thiz, g.view_w, g.view_h);
}

JNIEXPORT jlong JNICALL Java_com_rensabex_JNIMethodCall_getCurrentColor(JNIEnv *env, jobject thiz)
{
    int c, i;
    (void)env; (void)thiz;
    LOCK();
    c = g.color;
    if (c == 256 || c == 0) {
        i = layer_index(g.cur_layer);
        c = i >= 0 ? g.layers[i].color : 7;
    }
    UNLOCK();
    return (jlong)(0xFF000000u | aci_rgb(c));
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetFileName(JNIEnv *env, jobject thiz, jstring name)
{
    (void)thiz;
    jset(env, &g.file, name);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetEditable(JNIEnv *env, jobject thiz, jboolean bView)
{
    (void)env; (void)thiz;
    g.editable = bView;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetMagSize(JNIEnv *env, jobject thiz, jint size)
{
    (void)env; (void)thiz;
    g.mag_size = size;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetMagPos(JNIEnv *env, jobject thiz, jint pos)
{
    (void)env; (void)thiz;
    g.mag_pos = pos;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_ZoomExtend(JNIEnv *env, jobject thiz)
{
    (void)thiz;
    g.view_x = g.view_y = 0;
    g.view_scale = 1.0;
    post_view(env);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_FullView(JNIEnv *env, jobject thiz)
{
    (void)thiz;
    g.view_x = g.view_y = 0;
    g.view_scale = 1.0;
    post_view(env);
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_CloseDocumented(JNIEnv *env, jobject thiz, jlong flags)
{
    (void)thiz; (void)flags;
    end_command(env, 0);
    LOCK();
    free(g.file);
    g.file = NULL;
    g.loaded = 0;
    drawing_reset();
    UNLOCK();
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_OnTouch2Message(JNIEnv *env, jobject thiz, jint x1, jint y1, jint x2, jint y2, jint flag)
{
    (void)env; (void)thiz; (void)x1; (void)y1; (void)x2; (void)y2; (void)flag;
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnCancelSelect(JNIEnv *env, jobject thiz)
{
    (void)env; (void)thiz;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnClearSelection(JNIEnv *env, jobject thiz)
{
    (void)env; (void)thiz;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_OnTouchMessage(JNIEnv *env, jobject thiz, jint a, jint b, jint c, jint d)
{
    (void)env; (void)thiz; (void)a; (void)b; (void)c; (void)d;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_OnTouchZoomMessage(JNIEnv *env, jobject thiz, jint a, jint b, jfloat c)
{
    (void)thiz; (void)a; (void)b;
    if (c > 0 && !g.view_locked)
        g.view_scale *= c;
    post_view(env);
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_OnLayout(JNIEnv *env, jobject thiz, jint a)
{
    (void)thiz;
    if (a < 0 || a >= g.layouts.count)
        return -1;
    g.layout = a;
    g.view_x = g.view_y = 0;
    g.view_scale = 1.0;
    post_view(env);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_isAppExist(JNIEnv *env, jobject thiz)
{
    (void)env; (void)thiz;
    return 1;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_is3DDwg(JNIEnv *env, jobject thiz)
{
    (void)env; (void)thiz;
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_isNewDoc(JNIEnv *env, jobject thiz)
{
    (void)env; (void)thiz;
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_isUpdate(JNIEnv *env, jobject thiz)
{
    (void)env; (void)thiz;
    return g.modified ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_Draw2Device(JNIEnv *env, jobject thiz, jobject device)
{
    jclass ccls;
    jmethodID end;
    int w = g.view_w, h = g.view_h;
    if (device == NULL)
        return JNI_FALSE;
    if (w <= 0 || h <= 0) {
        jclass canvas = (*env)->GetObjectClass(env, device);
        jmethodID gw = (*env)->GetMethodID(env, canvas, "getWidth", "()I");
        jmethodID gh = (*env)->GetMethodID(env, canvas, "getHeight", "()I");
        if (gw != NULL && gh != NULL) {
            w = (*env)->CallIntMethod(env, device, gw);
            h = (*env)->CallIntMethod(env, device, gh);
        }
        check_exc(env);
    }
    paint_frame(env, thiz, w, h);
    ccls = (*env)->GetObjectClass(env, thiz);
    end = (*env)->GetMethodID(env, ccls, "EndPaint", "(Ljava/lang/Object;)Z");
    if (end == NULL) {
        check_exc(env);
        return JNI_FALSE;
    }
    (*env)->CallBooleanMethod(env, thiz, end, device);
    check_exc(env);
    return JNI_TRUE;
}

JNIEXPORT jstring JNICALL Java_com_rensabex_JNIMethodCall_PreReadThumbnailPic__Ljava_lang_String_2(JNIEnv *env, jobject thiz, jstring filePath)
{
    (void)thiz; (void)filePath;
    /* No thumbnail is rendered. */
    return jstr(env, "");
}

JNIEXPORT jstring JNICALL Java_com_rensabex_JNIMethodCall_PreReadThumbnailPic__Ljava_lang_String_2Ljava_lang_String_2(JNIEnv *env, jobject thiz, jstring filePath, jstring thumbnailName)
{
    (void)thiz; (void)filePath; (void)thumbnailName;
    /* No thumbnail is rendered. */
    return jstr(env, "");
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_exeLisp(JNIEnv *env, jobject thiz, jstring expression)
{
    (void)env; (void)thiz; (void)expression;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_GetViewTagCmdViewData(JNIEnv *env, jclass cls)
{
    jstring s;
    (void)cls;
    LOCK();
    s = jstr(env, g.layouts.count > g.layout ? g.layouts.items[g.layout] : "Model");
    UNLOCK();
    call_void(env, engine(), "NotifyViewTagCmdViewData", "(Ljava/lang/String;DDD)V", s, g.view_x, g.view_y,
              g.view_scale);
    (*env)->DeleteLocalRef(env, s);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetViewTagCmdViewData(JNIEnv *env, jclass cls, jstring viewdata, jdouble TWPointX, jdouble TWPointY, jdouble dZoomRate)
{
    char *space = jdup(env, viewdata);
    int i;
    LOCK();
    i = space != NULL ? strlist_index(&g.layouts, space) : -1;
    if (i >= 0)
        g.layout = i;
    g.view_x = TWPointX;
    g.view_y = TWPointY;
    if (dZoomRate > 0)
        g.view_scale = dZoomRate;
    UNLOCK();
    free(space);
    post_view(env);
    notify_redraw(env, cls);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetViewTagCmdLockView(JNIEnv *env, jclass cls, jboolean flage)
{
    (void)env; (void)cls;
    g.view_locked = flage;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnDimCoordCmdNorthDirection(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetCreateBlockName(JNIEnv *env, jclass cls, jstring blockName)
{
    (void)cls;
    jset(env, &g.new_block_name, blockName);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetSelectionPickFirst(JNIEnv *env, jclass cls, jint pickFirst)
{
    (void)env; (void)cls;
    g.selection_pick_first = pickFirst;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetNoteSelectMode(JNIEnv *env, jclass cls, jboolean selectMode)
{
    (void)env; (void)cls;
    g.note_select_mode = selectMode;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_IsNoteFileModify(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return g.note_modified ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetNoteVisibility(JNIEnv *env, jclass cls, jboolean bVisibility)
{
    (void)cls;
    g.note_visible = bVisibility;
    notify_redraw(env, cls);
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_GetNoteGripState(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_GetNoteVisibility(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return g.note_visible ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_AttachBlockByPath(JNIEnv *env, jclass cls, jstring blockPath, jdouble dScale, jboolean bExplode)
{
    char *path = jdup(env, blockPath);
    jboolean ok = file_exists(path) ? JNI_TRUE : JNI_FALSE;
    (void)cls; (void)dScale;
    if (ok) {
        char *name = xstrdup(base_name(path));
        char *dot = strrchr(name, '.');
        if (dot != NULL)
            *dot = 0;
        LOCK();
        if (!bExplode)
            strlist_add(&g.blocks, name);
        g.modified = 1;
        UNLOCK();
        free(name);
    }
    free(path);
    call_void(env, engine(), "NotifyAttachSuccess", "(ZI)V", ok, 0);
}

JNIEXPORT jobjectArray JNICALL Java_com_rensabex_JNIMethodCall_GetBlockThumnailBitmapByName(JNIEnv *env, jclass cls, jobjectArray strPaths, jint bitmapWidth, jint bitmapHeight)
{
    jclass bcls = (*env)->FindClass(env, "com/rensabex/BlockItem");
    jsize n = strPaths != NULL ? (*env)->GetArrayLength(env, strPaths) : 0;
    jobjectArray arr;
    jsize i;
    (void)cls; (void)bitmapWidth; (void)bitmapHeight;
    if (bcls == NULL) {
        check_exc(env);
        return NULL;
    }
    /* One item per asked name, without a picture. */
    arr = (*env)->NewObjectArray(env, n, bcls, NULL);
    for (i = 0; i < n; i++) {
        jobject o = new_object(env, "com/rensabex/BlockItem", NULL);
        jstring s = (*env)->GetObjectArrayElement(env, strPaths, i);
        char *name = jdup(env, s);
        if (o == NULL)
            break;
        set_str_field(env, bcls, o, "mName", name);
        set_bool_field(env, bcls, o, "bitmap_null", 1);
        (*env)->SetObjectArrayElement(env, arr, i, o);
        (*env)->DeleteLocalRef(env, o);
        (*env)->DeleteLocalRef(env, s);
        free(name);
    }
    return arr;
}

JNIEXPORT jobjectArray JNICALL Java_com_rensabex_JNIMethodCall_GetXrefInfo(JNIEnv *env, jclass cls)
{
    jclass xcls = (*env)->FindClass(env, "com/rensabex/XrefItem");
    jobjectArray arr;
    int i;
    (void)cls;
    if (xcls == NULL) {
        check_exc(env);
        return NULL;
    }
    /* The drawing's xrefs: flag 0 loaded (mPath where it was found), 1 not found. */
    LOCK();
    arr = (*env)->NewObjectArray(env, ent.xrefs, xcls, NULL);
    for (i = 0; i < ent.xrefs; i++) {
        jobject o = new_object(env, "com/rensabex/XrefItem", NULL);
        if (o == NULL)
            break;
        set_str_field(env, xcls, o, "mName", ent.xref[i].name);
        set_str_field(env, xcls, o, "mPath", ent.xref[i].found != NULL ? ent.xref[i].found : ent.xref[i].path);
        set_int_field(env, xcls, o, "mFlag", ent.xref[i].found != NULL ? 0 : 1);
        (*env)->SetObjectArrayElement(env, arr, i, o);
        (*env)->DeleteLocalRef(env, o);
    }
    UNLOCK();
    return arr;
}

JNIEXPORT jobjectArray JNICALL Java_com_rensabex_JNIMethodCall_GetBlockInfos(JNIEnv *env, jclass cls)
{
    jclass bcls = (*env)->FindClass(env, "com/rensabex/BlockItem");
    jobjectArray arr;
    int i;
    (void)cls;
    if (bcls == NULL) {
        check_exc(env);
        return NULL;
    }
    LOCK();
    arr = (*env)->NewObjectArray(env, g.blocks.count, bcls, NULL);
    for (i = 0; i < g.blocks.count; i++) {
        jobject o = new_object(env, "com/rensabex/BlockItem", NULL);
        if (o == NULL)
            break;
        set_str_field(env, bcls, o, "mName", g.blocks.items[i]);
        set_int_field(env, bcls, o, "mRefCount", 1);
        set_bool_field(env, bcls, o, "bitmap_null", 1);
        (*env)->SetObjectArrayElement(env, arr, i, o);
        (*env)->DeleteLocalRef(env, o);
    }
    UNLOCK();
    return arr;
}

JNIEXPORT jobjectArray JNICALL Java_com_rensabex_JNIMethodCall_GetBlockNames(JNIEnv *env, jclass cls)
{
    jclass scls = (*env)->FindClass(env, "java/lang/String");
    jobjectArray arr;
    int i;
    (void)cls;
    LOCK();
    arr = (*env)->NewObjectArray(env, g.blocks.count, scls, NULL);
    for (i = 0; i < g.blocks.count; i++) {
        jstring s = jstr(env, g.blocks.items[i]);
        (*env)->SetObjectArrayElement(env, arr, i, s);
        (*env)->DeleteLocalRef(env, s);
    }
    UNLOCK();
    return arr;
}

JNIEXPORT jstring JNICALL Java_com_rensabex_JNIMethodCall_AngleToString(JNIEnv *env, jclass cls, jdouble angle)
{
    char buf[64];
    (void)cls;
    snprintf(buf, sizeof buf, "%.4f", angle * 180.0 / M_PI);
    return jstr(env, buf);
}

JNIEXPORT jdouble JNICALL Java_com_rensabex_JNIMethodCall_EngineerToDouble(JNIEnv *env, jclass cls, jdouble feet, jdouble inch)
{
    (void)env; (void)cls;
    return feet * 12.0 + inch;
}

JNIEXPORT jobject JNICALL Java_com_rensabex_JNIMethodCall_DoubleToEngineer(JNIEnv *env, jclass cls, jdouble value)
{
    jclass ecls;
    jobject o = new_object(env, "com/rensabex/EngineerData", &ecls);
    double feet;
    (void)cls;
    if (o == NULL)
        return NULL;
    feet = floor(fabs(value) / 12.0);
    set_double_field(env, ecls, o, "mrFeet", feet);
    set_double_field(env, ecls, o, "mrInch", fabs(value) - feet * 12.0);
    return o;
}

JNIEXPORT jdouble JNICALL Java_com_rensabex_JNIMethodCall_ArchToDouble(JNIEnv *env, jclass cls, jdouble feet, jdouble numerator, jdouble denominator, jint mode)
{
    (void)env; (void)cls;
    /* Called as (feet, inches, numerator, denominator). */
    return feet * 12.0 + numerator + (mode > 0 ? denominator / mode : 0.0);
}

JNIEXPORT jobject JNICALL Java_com_rensabex_JNIMethodCall_DoubleToArch(JNIEnv *env, jclass cls, jdouble value)
{
    jclass acls;
    jobject o = new_object(env, "com/rensabex/ArchData", &acls);
    double v = fabs(value), feet, inch, frac;
    int nume, deno = 16;
    (void)cls;
    if (o == NULL)
        return NULL;
    feet = floor(v / 12.0);
    inch = floor(v - feet * 12.0);
    frac = v - feet * 12.0 - inch;
    nume = (int)floor(frac * deno + 0.5);
    if (nume == deno) {
        nume = 0;
        inch += 1;
    }
    while (nume > 0 && nume % 2 == 0) {
        nume /= 2;
        deno /= 2;
    }
    set_double_field(env, acls, o, "mrFeet", feet);
    set_double_field(env, acls, o, "mrInch", inch);
    set_double_field(env, acls, o, "mrNume", nume);
    set_int_field(env, acls, o, "mnDeno", nume > 0 ? deno : 0);
    return o;
}

JNIEXPORT jobjectArray JNICALL Java_com_rensabex_JNIMethodCall_GetFileLinetype(JNIEnv *env, jclass cls, jstring filePath)
{
    struct strlist names = {0};
    char *path = jdup(env, filePath);
    jobjectArray r;
    (void)cls;
    read_lin_file(path, &names);
    r = linetype_array(env, &names, NULL);
    strlist_clear(&names);
    free(names.items);
    free(path);
    return r;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_AddLinetypeFromFile(JNIEnv *env, jclass cls, jstring filePath, jobjectArray linetypeNames)
{
    jsize n = linetypeNames != NULL ? (*env)->GetArrayLength(env, linetypeNames) : 0;
    jsize i;
    (void)cls; (void)filePath;
    for (i = 0; i < n; i++) {
        jstring s = (*env)->GetObjectArrayElement(env, linetypeNames, i);
        char *name = jdup(env, s);
        LOCK();
        strlist_add(&g.linetypes, name);
        UNLOCK();
        free(name);
        (*env)->DeleteLocalRef(env, s);
    }
}

JNIEXPORT jobjectArray JNICALL Java_com_rensabex_JNIMethodCall_GetDatabaseLinetype(JNIEnv *env, jclass cls)
{
    jobjectArray r;
    (void)cls;
    LOCK();
    r = linetype_array(env, &g.linetypes, g.cur_linetype);
    UNLOCK();
    return r;
}

JNIEXPORT jstring JNICALL Java_com_rensabex_JNIMethodCall_GetCurrentLayerName(JNIEnv *env, jclass cls)
{
    jstring r;
    (void)cls;
    LOCK();
    r = jstr(env, g.cur_layer);
    UNLOCK();
    return r;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_SetCurrentLayerName(JNIEnv *env, jclass cls, jstring layerName)
{
    char *name = jdup(env, layerName);
    int i;
    jint r = -1;
    (void)cls;
    LOCK();
    i = layer_index(name);
    if (i >= 0 && g.layers[i].frozen) {
        r = 1;
    } else if (i >= 0) {
        free(g.cur_layer);
        g.cur_layer = xstrdup(g.layers[i].name);
        r = 0;
    }
    UNLOCK();
    free(name);
    return r;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_GetSymbolNameIsVaild(JNIEnv *env, jclass cls, jint symbolType, jstring name)
{
    char *s = jdup(env, name);
    jint r = 0;
    (void)cls;
    if (s == NULL || s[0] == 0)
        r = -1;
    else if (symbolType == 1 && strlist_index(&g.blocks, s) >= 0)
        r = 1;
    else if (symbolType == 0 && layer_index(s) >= 0)
        r = 1;
    free(s);
    return r;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_GetSynchronizeCurrentInfo(JNIEnv *env, jclass cls, jobjectArray infos)
{
    char msg[160];
    jstring s;
    (void)cls;
    if (infos == NULL || (*env)->GetArrayLength(env, infos) < 1 || !g.loaded)
        return 0;
    view_message(msg, sizeof msg);
    s = jstr(env, msg);
    (*env)->SetObjectArrayElement(env, infos, 0, s);
    (*env)->DeleteLocalRef(env, s);
    return 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetSynchronizeManage(JNIEnv *env, jclass cls, jboolean manage)
{
    (void)env; (void)cls;
    g.sync_manage = manage;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetSynchronizeOperator(JNIEnv *env, jclass cls, jboolean operator)
{
    (void)env; (void)cls;
    g.sync_operator = operator;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetSynchronizeLaserPenVisibility(JNIEnv *env, jclass cls, jboolean visible)
{
    (void)env; (void)cls;
    g.laser_visible = visible;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_PushSynchronizeMsg(JNIEnv *env, jclass cls, jstring msg)
{
    char *m = jdup(env, msg);
    int layout;
    double x, y, s;
    LOCK();
    free(g.sync_msg);
    g.sync_msg = m;
    /* A view message from the operator moves this view to the same place. */
    if (m != NULL && sscanf(m, "VIEW;%d;%lf;%lf;%lf", &layout, &x, &y, &s) == 4) {
        if (layout >= 0 && layout < g.layouts.count)
            g.layout = layout;
        g.view_x = x;
        g.view_y = y;
        if (s > 0)
            g.view_scale = s;
    }
    UNLOCK();
    notify_redraw(env, cls);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_StatisticMeasureResultColor(JNIEnv *env, jclass cls, jintArray nColors, jint nType)
{
    (void)env; (void)cls; (void)nColors; (void)nType;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetCountPatternCurrentIndex(JNIEnv *env, jclass cls, jint nIndex)
{
    (void)env; (void)cls; (void)nIndex;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetMeasureCoordCmdCoordinateSystem(JNIEnv *env, jclass cls, jint nType)
{
    (void)env; (void)cls; (void)nType;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnCountPatternFind(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_StartMatchTextHeight(JNIEnv *env, jclass cls, jint nIndex)
{
    (void)env; (void)cls; (void)nIndex;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_DimEditCmdTextHeightMatch(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetDimVarInt(JNIEnv *env, jclass cls, jstring varName, jint value)
{
    (void)cls;
    var_set_num(env, &g.dimvars, varName, value);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetDimVarStr(JNIEnv *env, jclass cls, jstring varName, jstring value)
{
    (void)cls;
    var_set_str(env, &g.dimvars, varName, value);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetDimVarDouble(JNIEnv *env, jclass cls, jstring varName, jdouble value)
{
    (void)cls;
    var_set_num(env, &g.dimvars, varName, value);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetFilletCmdParam(JNIEnv *env, jclass cls, jdouble distance)
{
    (void)env; (void)cls; (void)distance;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetFilletOptions(JNIEnv *env, jclass cls, jint option1, jint option2, jint option3)
{
    (void)env; (void)cls; (void)option1; (void)option2; (void)option3;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetChamferCmdParam(JNIEnv *env, jclass cls, jint mode, jdouble value1, jdouble value2)
{
    (void)env; (void)cls; (void)mode; (void)value1; (void)value2;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetChamferOptions(JNIEnv *env, jclass cls, jint option1, jint option2, jint option3)
{
    (void)env; (void)cls; (void)option1; (void)option2; (void)option3;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetDimCoordCmdSetLuprec(JNIEnv *env, jclass cls, jint luprec)
{
    (void)env; (void)cls; (void)luprec;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetDimCoordCmdAssignPoint(JNIEnv *env, jclass cls, jdouble dOrgX, jdouble dOrgY)
{
    (void)env; (void)cls; (void)dOrgX; (void)dOrgY;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetDimCoordCmdNorthAngle(JNIEnv *env, jclass cls, jdouble dDegree)
{
    (void)env; (void)cls; (void)dDegree;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetDimCoordCmdSwapXY(JNIEnv *env, jclass cls, jboolean bSwapXY)
{
    (void)env; (void)cls; (void)bSwapXY;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetCanModifyOthersNote(JNIEnv *env, jclass cls, jboolean canModify)
{
    (void)env; (void)cls;
    g.can_modify_others = canModify;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetTextIncreaseIndex__I(JNIEnv *env, jclass cls, jint index)
{
    (void)env; (void)cls;
    g.text_increase_index = index;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetTextIncreaseIndex__II(JNIEnv *env, jclass cls, jint index, jint nType)
{
    (void)env; (void)cls;
    g.text_increase_index = index;
    g.text_increase_type = nType;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnMeasureTotalLength(JNIEnv *env, jclass cls, jint nOption)
{
    (void)env; (void)cls; (void)nOption;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetNoteVideoPath(JNIEnv *env, jclass cls, jstring videoPath, jint index)
{
    char *p = jdup(env, videoPath);
    (void)cls; (void)index;
    LOCK();
    strlist_add(&g.note_videos, p);
    g.note_modified = 1;
    UNLOCK();
    free(p);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetNoteVideoComment(JNIEnv *env, jclass cls, jstring videoPath, jstring comment)
{
    (void)cls;
    var_set_str(env, &g.notevars, videoPath, comment);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_RemoveNoteVideoPath(JNIEnv *env, jclass cls, jstring videoPath)
{
    char *p = jdup(env, videoPath);
    (void)cls;
    LOCK();
    strlist_remove(&g.note_videos, p);
    g.note_modified = 1;
    UNLOCK();
    free(p);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetEntityLayer(JNIEnv *env, jclass cls, jstring layerName)
{
    char *name = jdup(env, layerName);
    (void)cls;
    LOCK();
    if (layer_index(name) >= 0)
        g.modified = 1;
    UNLOCK();
    free(name);
    end_command(env, 1);
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_GetCommandStatisticType(JNIEnv *env, jclass cls, jstring cmdName)
{
    (void)env; (void)cls; (void)cmdName;
    return 0;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetNoteFindCurrentId(JNIEnv *env, jclass cls, jstring id)
{
    jstring s;
    (void)cls;
    jset(env, &g.note_find_id, id);
    s = jstr(env, g.note_find_id);
    call_void(env, engine(), "NotifyNoteFindCurrentId", "(Ljava/lang/String;)V", s);
    (*env)->DeleteLocalRef(env, s);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnNoteFind(JNIEnv *env, jclass cls, jint type, jlong startTime, jlong endTime, jstring creator, jlongArray areaDate)
{
    /* The screen passes the note text to look for as "creator" and the creators' ids as "areaDate". */
    char *keyword = jdup(env, creator);
    jsize n = areaDate != NULL ? (*env)->GetArrayLength(env, areaDate) : 0;
    jlong *ids = n > 0 ? (*env)->GetLongArrayElements(env, areaDate, NULL) : NULL;
    (void)cls;
    note_find(env, type, startTime, endTime, keyword, ids, ids != NULL ? n : 0);
    if (ids != NULL)
        (*env)->ReleaseLongArrayElements(env, areaDate, ids, JNI_ABORT);
    free(keyword);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetSimulatedMousePosMode(JNIEnv *env, jclass cls, jint posMode)
{
    (void)env; (void)cls; (void)posMode;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetDivideNum(JNIEnv *env, jclass cls, jint segments)
{
    (void)env; (void)cls; (void)segments;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetCountBlockCmdCountByBoundray(JNIEnv *env, jclass cls, jint boundary)
{
    (void)env; (void)cls; (void)boundary;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetMeasureResultSelected(JNIEnv *env, jclass cls, jint arrIndex, jint nSelected)
{
    (void)env; (void)cls; (void)arrIndex; (void)nSelected;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetMeasureResultNameSelected(JNIEnv *env, jclass cls, jint arrIndex, jint nSelected)
{
    (void)env; (void)cls; (void)arrIndex; (void)nSelected;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetMeasureResultVisibility(JNIEnv *env, jclass cls, jboolean visible)
{
    (void)cls;
    g.measure_visible = visible;
    notify_redraw(env, cls);
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_IsMeasureResultVisibility(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return g.measure_visible ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetMeasureConvetMode(JNIEnv *env, jclass cls, jint mode)
{
    (void)env; (void)cls; (void)mode;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetEditCmdSelect(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetEditCmdMode(JNIEnv *env, jclass cls, jint mode)
{
    (void)env; (void)cls; (void)mode;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetOffsetCmdDist(JNIEnv *env, jclass cls, jdouble distTH)
{
    (void)env; (void)cls; (void)distTH;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetOffsetCmdOptions(JNIEnv *env, jclass cls, jint erase, jint curLayer)
{
    (void)env; (void)cls; (void)erase; (void)curLayer;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetSysVarInt(JNIEnv *env, jclass cls, jstring name, jint value)
{
    (void)cls;
    var_set_num(env, &g.sysvars, name, value);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetSysVarDouble(JNIEnv *env, jclass cls, jstring name, jdouble value)
{
    (void)cls;
    var_set_num(env, &g.sysvars, name, value);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetCountBlockCmdIgnoreScale(JNIEnv *env, jclass cls, jboolean ignore, jdouble scaleTH)
{
    (void)env; (void)cls; (void)ignore; (void)scaleTH;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_DialogButtonDown(JNIEnv *env, jclass cls, jint buttonIndex)
{
    (void)env; (void)cls; (void)buttonIndex;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnTimer(JNIEnv *env, jclass cls, jint nTimerID)
{
    (void)env; (void)cls;
    (void)nTimerID;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetFullScreen(JNIEnv *env, jclass cls, jboolean fullScreen)
{
    (void)env; (void)cls;
    g.full_screen = fullScreen;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetFindIndex(JNIEnv *env, jclass cls, jint index)
{
    (void)cls;
    g.find_index = index;
    call_void(env, engine(), "NotifyChangeFindIndex", "(I)V", index);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnFind(JNIEnv *env, jclass cls, jstring text, jint range, jint type, jint flags)
{
    jobject e = engine();
    char *word = jdup(env, text);
    int hit[MAX_TEXTS], n = 0, i;
    jclass ecls;
    jmethodID val;
    (void)cls; (void)flags;
    /* The app passes the type mask (text 0x04, mtext 0x80) then the options (0x01 match case,
     * 0x02 whole word): the drawing's texts holding the word are the results. */
    LOCK();
    for (i = 0; word != NULL && word[0] != 0 && (range & 0x84) != 0 && i < ent.texts; i++) {
        const char *w = ent.text[i].words;
        size_t k, len = strlen(word);
        int found = 0;
#define WORD_CHAR(c) (((c) >= '0' && (c) <= '9') || (((c) | 32) >= 'a' && ((c) | 32) <= 'z') || (c) == '_')
        for (k = 0; !found && w[k] != 0; k++)
            found = ((type & 0x01) ? strncmp(w + k, word, len) : strncasecmp(w + k, word, len)) == 0
                    && (!(type & 0x02) || ((k == 0 || !WORD_CHAR(w[k - 1])) && !WORD_CHAR(w[k + len])));
#undef WORD_CHAR
        if (found)
            hit[n++] = i;
    }
    UNLOCK();
    free(word);
    g.find_index = 0;
    call_void(env, e, "setFindResultsCnt", "(I)V", n);
    ecls = e != NULL ? (*env)->GetObjectClass(env, e) : NULL;
    val = ecls != NULL ? (*env)->GetMethodID(env, ecls, "setFindResultValue", "(Ljava/lang/String;IIIZI)I") : NULL;
    check_exc(env);
    for (i = 0; val != NULL && i < n; i++) {
        jstring s = jstr(env, ent.text[hit[i]].words);
        (*env)->CallIntMethod(env, e, val, s, 0, 0x04, (jint)(0xFF000000u | aci_rgb(7)), JNI_FALSE, i);
        check_exc(env);
        (*env)->DeleteLocalRef(env, s);
    }
    if (ecls != NULL)
        (*env)->DeleteLocalRef(env, ecls);
    call_void(env, e, "NotifyFindResults", "()V");
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnReplace(JNIEnv *env, jclass cls, jstring text, jint index)
{
    (void)env; (void)cls; (void)text; (void)index;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_SetNotePictureComment(JNIEnv *env, jclass cls, jstring picturePath, jstring comment)
{
    (void)cls;
    var_set_str(env, &g.notevars, picturePath, comment);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_PlayCurrentVoiceNote(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
}

JNIEXPORT jstring JNICALL Java_com_rensabex_JNIMethodCall_FindLocalXrefPath(JNIEnv *env, jclass cls, jstring xrefPath, jstring filePath)
{
    char *xref = jdup(env, xrefPath);
    char *file = jdup(env, filePath);
    jstring r = NULL;
    (void)cls;
    /* The reference as given, else next to the drawing. */
    if (file_exists(xref)) {
        r = jstr(env, xref);
    } else if (xref != NULL && file != NULL) {
        const char *slash = strrchr(file, '/');
        size_t dir = slash != NULL ? (size_t)(slash - file + 1) : 0;
        const char *name = base_name(xref);
        char *cand = malloc(dir + strlen(name) + 1);
        const char *bs = strrchr(name, '\\');
        if (bs != NULL)
            name = bs + 1;
        memcpy(cand, file, dir);
        strcpy(cand + dir, name);
        if (file_exists(cand))
            r = jstr(env, cand);
        free(cand);
    }
    free(xref);
    free(file);
    return r != NULL ? r : jstr(env, "");
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_GetLastErrorCode(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return g.last_error;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_IsDwgViewNormal(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return JNI_TRUE;
}

JNIEXPORT jobject JNICALL Java_com_rensabex_JNIMethodCall_getColor(JNIEnv *env, jclass cls, jint index)
{
    jclass ccls;
    jobject o = new_object(env, "com/rensabex/ColorData", &ccls);
    unsigned int rgb = aci_rgb(index);
    (void)cls;
    if (o == NULL)
        return NULL;
    set_int_field(env, ccls, o, "mColorIndex", index);
    set_int_field(env, ccls, o, "mRed", (rgb >> 16) & 0xFF);
    set_int_field(env, ccls, o, "mGreen", (rgb >> 8) & 0xFF);
    set_int_field(env, ccls, o, "mBlue", rgb & 0xFF);
    return o;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_McP7ZipAddFileToZip(JNIEnv *env, jclass cls, jstring zipPath, jobjectArray filePaths)
{
    jclass a;
    jmethodID m = archive_method(env, &a, "add", "(Ljava/lang/String;[Ljava/lang/String;)I");
    jint r;
    (void)cls;
    if (m == NULL)
        return -1;
    r = (*env)->CallStaticIntMethod(env, a, m, zipPath, filePaths);
    check_exc(env);
    return r;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_McP7ZipExtract(JNIEnv *env, jclass cls, jstring zipPath, jstring outputPath, jstring password)
{
    jclass a;
    jmethodID m = archive_method(env, &a, "extract",
                                 "(Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)I");
    jint r;
    (void)cls;
    if (m == NULL)
        return -1;
    r = (*env)->CallStaticIntMethod(env, a, m, zipPath, outputPath, NULL, password);
    check_exc(env);
    return r;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIMethodCall_McP7ZipExtractItem(JNIEnv *env, jclass cls, jstring zipPath, jstring outputPath, jobjectArray items, jstring password)
{
    jclass a;
    jmethodID m = archive_method(env, &a, "extract",
                                 "(Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)I");
    jint r;
    (void)cls;
    if (m == NULL)
        return -1;
    r = (*env)->CallStaticIntMethod(env, a, m, zipPath, outputPath, items, password);
    check_exc(env);
    return r;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIMethodCall_McP7ZipHasPassword(JNIEnv *env, jclass cls, jstring zipPath)
{
    jclass a;
    jmethodID m = archive_method(env, &a, "hasPassword", "(Ljava/lang/String;)Z");
    jboolean r;
    (void)cls;
    if (m == NULL)
        return JNI_FALSE;
    r = (*env)->CallStaticBooleanMethod(env, a, m, zipPath);
    check_exc(env);
    return r;
}

JNIEXPORT jobject JNICALL Java_com_rensabex_JNIMethodCall_McP7ZipList(JNIEnv *env, jclass cls, jstring zipPath)
{
    jclass a;
    jmethodID m = archive_method(env, &a, "list", "(Ljava/lang/String;)Lcom/rensabex/FileListItem;");
    jobject r;
    (void)cls;
    if (m == NULL)
        return NULL;
    r = (*env)->CallStaticObjectMethod(env, a, m, zipPath);
    check_exc(env);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_rensabex_JNIMethodCall_McdbAngleToString(JNIEnv *env, jclass cls, jdouble angle, jint unit, jint precision)
{
    char *s;
    jstring r;
    double v = angle;
    (void)cls;
    if (unit < 0) /* the drawing's angle units, as in McdbAngleToStringEx */
        unit = (int)sysvar_num("AUNITS", 0);
    if (unit == 0 || unit == 1)
        v = angle * 180.0 / M_PI;
    else if (unit == 2)
        v = angle * 200.0 / M_PI;
    s = fmt_double(v, precision);
    r = jstr(env, s);
    free(s);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_rensabex_JNIMethodCall_McdbAngleToStringEx(JNIEnv *env, jclass cls, jdouble angle, jint unit, jint precision, jint flags)
{
    char *s;
    jstring r;
    double v = angle;
    (void)cls; (void)flags;
    if (unit < 0) /* the drawing's angle units */
        unit = (int)sysvar_num("AUNITS", 0);
    if (unit == 0 || unit == 1)
        v = angle * 180.0 / M_PI;
    else if (unit == 2)
        v = angle * 200.0 / M_PI;
    s = fmt_double(v, precision);
    r = jstr(env, s);
    free(s);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_rensabex_JNIMethodCall_McdbDoubleToString(JNIEnv *env, jclass cls, jdouble value, jint unit, jint precision)
{
    char *s;
    jstring r;
    (void)cls; (void)unit;
    s = fmt_double(value, precision);
    r = jstr(env, s);
    free(s);
    return r;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnGestureDoubleTap(JNIEnv *env, jclass cls, jint x, jint y)
{
    (void)x; (void)y; (void)cls;
    g.view_x = g.view_y = 0;
    g.view_scale = 1.0;
    post_view(env);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnGesturePanBegin(JNIEnv *env, jclass cls, jint x, jint y)
{
    (void)env; (void)cls;
    g.pan_x = x;
    g.pan_y = y;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnGesturePanChange(JNIEnv *env, jclass cls, jint x, jint y)
{
    (void)env; (void)cls;
    if (!g.view_locked) {
        g.view_x += (x - g.pan_x) / g.view_scale;
        g.view_y -= (y - g.pan_y) / g.view_scale;
    }
    g.pan_x = x;
    g.pan_y = y;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnGesturePanEnd(JNIEnv *env, jclass cls, jint x, jint y)
{
    (void)x; (void)y; (void)cls;
    post_view(env);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnGesturePinchBegin(JNIEnv *env, jclass cls, jint x1, jint y1, jint x2, jint y2)
{
    (void)env; (void)cls;
    g.pinch = hypot(x2 - x1, y2 - y1);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnGesturePinchChange(JNIEnv *env, jclass cls, jint x1, jint y1, jint x2, jint y2)
{
    double d = hypot(x2 - x1, y2 - y1);
    (void)env; (void)cls;
    if (g.pinch > 0 && d > 0 && !g.view_locked)
        g.view_scale *= d / g.pinch;
    g.pinch = d;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnGesturePinchEnd(JNIEnv *env, jclass cls)
{
    (void)cls;
    g.pinch = 0;
    post_view(env);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnGesturePressBegin(JNIEnv *env, jclass cls, jint x, jint y)
{
    (void)env; (void)cls; (void)x; (void)y;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnGesturePressChange(JNIEnv *env, jclass cls, jint x, jint y)
{
    (void)env; (void)cls; (void)x; (void)y;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnGesturePressEnd(JNIEnv *env, jclass cls, jint x, jint y)
{
    (void)env; (void)cls; (void)x; (void)y;
}

/* The tap after AttachBlockByName inserts the block there; the app shows its block panel again. */
static int place_block(JNIEnv *env, int x, int y)
{
    char msg[300];
    double px, py;
    LOCK();
    if (ent.placing == NULL || ent.inserts >= MAX_INSERTS) {
        UNLOCK();
        return 0;
    }
    screen_to_drawing(x, y, &px, &py);
    ent.insert[ent.inserts].name = ent.placing;
    ent.insert[ent.inserts].x = px;
    ent.insert[ent.inserts++].y = py;
    ent.placing = NULL;
    g.modified = 1;
    snprintf(msg, sizeof msg, "INSERT %s (%g,%g)", ent.insert[ent.inserts - 1].name, px, py);
    UNLOCK();
    write_prompt(env, engine(), msg);
    call_void(env, engine(), "NotifyAttachSuccess", "(ZI)V", JNI_TRUE, 3);
    return 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_OnGestureTap(JNIEnv *env, jclass cls, jint x, jint y)
{
    double px, py;
    (void)cls;
    if (place_block(env, x, y))
        return;
    if (is_draw(g.command)) {
        screen_to_drawing(x, y, &px, &py);
        draw_point(env, px, py);
    } else {
        command_point(env, x, y);
    }
}

JNIEXPORT jstring JNICALL Java_com_rensabex_JNIMethodCall_getProgressStatus(JNIEnv *env, jobject thiz, jlong Refer)
{
    (void)thiz; (void)Refer;
    return jstr(env, g.loaded ? "<envelope><status>end</status><metermin>0</metermin><metermax>100</metermax><metercurrent>100</metercurrent></envelope>"
                              : "<envelope><status>meter</status><metermin>0</metermin><metermax>100</metermax><metercurrent>0</metercurrent></envelope>");
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIMethodCall_FireViewSizeChanged(JNIEnv *env, jobject thiz, jint type, jint viewWidth, jint viewHeight)
{
    (void)type;
    if (viewWidth > 0 && viewHeight > 0) {
        g.view_w = viewWidth;
        g.view_h = viewHeight;
    }
    paint_frame(env, thiz, g.view_w, g.view_h);
    notify_redraw(env, (*env)->GetObjectClass(env, thiz));
}


/* ================================================================== com.rensabex.JNIVisualize */

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_SetBrepFile(JNIEnv *env, jclass cls, jstring strFilePath)
{
    (void)cls;
    jset(env, &v3.brep_file, strFilePath);
    read_brep_points(v3.brep_file);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_SetProfileFolder(JNIEnv *env, jclass cls, jstring strProfileFolder)
{
    (void)cls;
    jset(env, &v3.profile, strProfileFolder);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_DeviceResize(JNIEnv *env, jclass cls, jint width, jint height)
{
    (void)env; (void)cls;
    v3.dev_w = width;
    v3.dev_h = height;
    v3.need_update = 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_DeviceInit(JNIEnv *env, jclass cls, jint width, jint height)
{
    (void)env; (void)cls;
    v3.dev_w = width;
    v3.dev_h = height;
    v3.need_update = 1;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIVisualize_NeedUpdate(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return v3.need_update ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_DeviceUpdate(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    v3.need_update = 0;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_DeviceResizeBmp(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_McVisualizeInit(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_McVisualizeUninit(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
}

JNIEXPORT jobject JNICALL Java_com_rensabex_JNIVisualize_GetCDATreeRoot(JNIEnv *env, jclass cls)
{
    jclass ncls = (*env)->FindClass(env, "com/rensabex/CDATreeNode");
    jobjectArray children;
    jobject part;
    char name[256];
    const char *dot;
    (void)cls;
    if (ncls == NULL) {
        check_exc(env);
        return NULL;
    }
    /* The model as one part named after its file. */
    snprintf(name, sizeof name, "%s", v3.file != NULL ? base_name(v3.file) : "Part");
    dot = strrchr(name, '.');
    if (dot != NULL && dot != name)
        name[dot - name] = 0;
    children = (*env)->NewObjectArray(env, 1, ncls, NULL);
    part = tree_node(env, 2, name, NULL);
    (*env)->SetObjectArrayElement(env, children, 0, part);
    return tree_node(env, 1, v3.file != NULL ? base_name(v3.file) : "Model", children);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_SetCDATreeNodeHighlight(JNIEnv *env, jclass cls, jlong nodeID, jboolean isHighlight)
{
    (void)env; (void)cls;
    if (isHighlight)
        v3.highlight = nodeID;
    else if (v3.highlight == nodeID)
        v3.highlight = 0;
    v3.need_update = 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_SetCDATreeNodeVisible(JNIEnv *env, jclass cls, jlong nodeID, jboolean isVisible)
{
    int i;
    (void)env; (void)cls;
    LOCK();
    for (i = 0; i < v3.hidden_count && v3.hidden[i] != nodeID; i++)
        ;
    if (!isVisible && i == v3.hidden_count && v3.hidden_count < MAX_NODES)
        v3.hidden[v3.hidden_count++] = nodeID;
    else if (isVisible && i < v3.hidden_count)
        v3.hidden[i] = v3.hidden[--v3.hidden_count];
    v3.need_update = 1;
    UNLOCK();
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_WillLoad3DDocument(JNIEnv *env, jclass cls, jobject objMiniCallback, jobject objCallbackData, jobject objLoadSettings, jobject objOldParent, jobject objNewParent)
{
    (void)env; (void)cls; (void)objMiniCallback; (void)objCallbackData; (void)objLoadSettings; (void)objOldParent; (void)objNewParent;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIVisualize_Load3DSectionFile(JNIEnv *env, jclass cls, jstring fileName)
{
    char *path = jdup(env, fileName);
    jboolean ok = file_exists(path) ? JNI_TRUE : JNI_FALSE;
    (void)cls;
    LOCK();
    free(v3.file);
    v3.file = ok ? path : NULL;
    if (!ok)
        free(path);
    v3.loaded = ok;
    v3.progress = ok ? 100 : 0;
    v3.hidden_count = 0;
    v3.highlight = 0;
    v3.history = v3.history_pos = 0;
    v3.need_update = 1;
    UNLOCK();
    return ok;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_CloseCurrentCadFile(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    LOCK();
    free(v3.file);
    v3.file = NULL;
    v3.loaded = 0;
    v3.progress = 0;
    free(v3.command);
    v3.command = NULL;
    v3.brep_count = 0;
    UNLOCK();
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnGlViewResume(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_DoZoomExtents(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    view3d_changed();
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnExecute3DCommand(JNIEnv *env, jclass cls, jstring strCommand)
{
    int cmd;
    jset(env, &v3.command, strCommand);
    v3.picks = 0;
    if ((cmd = measure3d_index()) >= 0)
        measure3d_prompt(env, visualize(env, cls), cmd);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_ExplodeValue(JNIEnv *env, jclass cls, jint deep, jint XYZ, jdouble EX)
{
    (void)env; (void)cls;
    v3.explode_depth = deep;
    v3.explode_axis = XYZ;
    v3.explode_value = EX;
    v3.need_update = 1;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIVisualize_GetExplodeMaxDepth(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_ResetExplode(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    v3.explode_value = 0;
    v3.explode_depth = 0;
    v3.need_update = 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_SetCurrentRenderMode(JNIEnv *env, jclass cls, jint nMode)
{
    (void)env; (void)cls;
    v3.render_mode = nMode;
    v3.need_update = 1;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIVisualize_GetCurrentRenderMode(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return v3.render_mode;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_DoResetRenderMode(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    v3.render_mode = 0;
    v3.need_update = 1;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIVisualize_GetLoadProgress(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return v3.progress;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIVisualize_AppendSubFile(JNIEnv *env, jclass cls, jstring fileName)
{
    char *path = jdup(env, fileName);
    jboolean ok = file_exists(path) ? JNI_TRUE : JNI_FALSE;
    (void)cls;
    free(path);
    v3.need_update = 1;
    return ok;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIVisualize_NeedPartionFile(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return 0;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_AddCuttingPlane(JNIEnv *env, jclass cls, jint type)
{
    (void)env; (void)cls;
    if (type >= 0 && type < 3) {
        v3.plane_added[type] = 1;
        v3.plane_shown[type] = 1;
        v3.plane_level[type] = 0;
    }
    v3.need_update = 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_ShowCuttingPlane(JNIEnv *env, jclass cls, jint type, jboolean value)
{
    (void)env; (void)cls;
    if (type >= 0 && type < 3)
        v3.plane_shown[type] = value;
    v3.need_update = 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_UpdateCuttingPlane(JNIEnv *env, jclass cls, jint type, jdouble x)
{
    (void)env; (void)cls;
    if (type >= 0 && type < 3)
        v3.plane_level[type] = x;
    v3.need_update = 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_ReverseCuttingPlane(JNIEnv *env, jclass cls, jint type, jboolean value)
{
    (void)env; (void)cls;
    if (type >= 0 && type < 3)
        v3.plane_reversed[type] = value;
    v3.need_update = 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_RemoveCuttingPlane(JNIEnv *env, jclass cls, jint type)
{
    (void)env; (void)cls;
    if (type >= 0 && type < 3)
        v3.plane_added[type] = v3.plane_shown[type] = v3.plane_reversed[type] = 0;
    v3.need_update = 1;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIVisualize_IsPreViewEnable(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return v3.history_pos > 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_DoPreView(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    if (v3.history_pos > 0)
        v3.history_pos--;
    v3.need_update = 1;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIVisualize_IsNextViewEnable(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return v3.history_pos < v3.history ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_DoNextView(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    if (v3.history_pos < v3.history)
        v3.history_pos++;
    v3.need_update = 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_SetCurrentViewDirection(JNIEnv *env, jclass cls, jint nViewIndex)
{
    (void)env; (void)cls;
    v3.view_dir = nViewIndex;
    view3d_changed();
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_SetCurrentBackColorIndex(JNIEnv *env, jclass cls, jint nColorIndex)
{
    (void)env; (void)cls;
    v3.back_color = nColorIndex;
    v3.need_update = 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnGesturePanBegin(JNIEnv *env, jclass cls, jint x, jint y)
{
    (void)env; (void)cls; (void)x; (void)y;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnGesturePanChange(JNIEnv *env, jclass cls, jint x, jint y)
{
    (void)env; (void)cls; (void)x; (void)y;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnGesturePanEnd(JNIEnv *env, jclass cls, jint x, jint y)
{
    (void)env; (void)cls; (void)x; (void)y;
    view3d_changed();
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnGesturePinchBegin(JNIEnv *env, jclass cls, jint x1, jint y1, jint x2, jint y2)
{
    (void)env; (void)cls; (void)x1; (void)y1; (void)x2; (void)y2;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnGesturePinchChange(JNIEnv *env, jclass cls, jint x1, jint y1, jint x2, jint y2)
{
    (void)env; (void)cls; (void)x1; (void)y1; (void)x2; (void)y2;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnGesturePinchEnd(JNIEnv *env, jclass cls, jint x1, jint y1, jint x2, jint y2)
{
    (void)env; (void)cls; (void)x1; (void)y1; (void)x2; (void)y2;
    view3d_changed();
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnGestureTap(JNIEnv *env, jclass cls, jint x, jint y)
{
    /* The model's one part (tree node 2) fills the view: a tap picks it, unless it is hidden,
     * and tells the app through onSelectCDATreeNodeChange. */
    jmethodID get, sel;
    jobject self;
    int i, hidden = 0;
    if (measure3d_pick(env, cls, x, y))
        return;
    LOCK();
    for (i = 0; i < v3.hidden_count; i++)
        hidden |= v3.hidden[i] == 2;
    UNLOCK();
    if (!v3.loaded || hidden)
        return;
    get = (*env)->GetStaticMethodID(env, cls, "getInstance", "()Lcom/rensabex/JNIVisualize;");
    sel = (*env)->GetMethodID(env, cls, "onSelectCDATreeNodeChange", "(J)V");
    if (get == NULL || sel == NULL) {
        check_exc(env);
        return;
    }
    self = (*env)->CallStaticObjectMethod(env, cls, get);
    if (self != NULL)
        (*env)->CallVoidMethod(env, self, sel, (jlong)2);
    check_exc(env);
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnGesturePressBegin(JNIEnv *env, jclass cls, jint x, jint y)
{
    (void)env; (void)cls; (void)x; (void)y;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnGesturePressChange(JNIEnv *env, jclass cls, jint x, jint y)
{
    (void)env; (void)cls; (void)x; (void)y;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnGesturePressEnd(JNIEnv *env, jclass cls, jint x, jint y)
{
    (void)env; (void)cls; (void)x; (void)y;
    view3d_changed();
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_DoResetView(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    v3.view_dir = 0;
    view3d_changed();
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIVisualize_SetPMIDisplayState(JNIEnv *env, jclass cls, jboolean isSetOn)
{
    (void)env; (void)cls;
    v3.pmi = isSetOn ? 1 : 0;
    v3.need_update = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_rensabex_JNIVisualize_GetPMIDisplayState(JNIEnv *env, jclass cls)
{
    (void)env; (void)cls;
    return v3.pmi;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnHightLightMeasure(JNIEnv *env, jobject thiz, jlong lLable)
{
    (void)env; (void)thiz; (void)lLable;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnDeleteMeasure(JNIEnv *env, jobject thiz, jlong lLable)
{
    (void)env; (void)thiz; (void)lLable;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnSetMeasureVisibleAll(JNIEnv *env, jobject thiz, jboolean bSeted)
{
    (void)env; (void)thiz;
    v3.measure_visible = bSeted;
    v3.need_update = 1;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnClearMeasureAll(JNIEnv *env, jobject thiz)
{
    (void)env; (void)thiz;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_OnMoveLable(JNIEnv *env, jobject thiz, jlong currentLable, jint x, jint y)
{
    (void)env; (void)thiz; (void)currentLable; (void)x; (void)y;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_Init3DAndoidApplication(JNIEnv *env, jobject thiz)
{
    (void)env; (void)thiz;
}

JNIEXPORT void JNICALL Java_com_rensabex_JNIVisualize_Set3DScreenDensity(JNIEnv *env, jobject thiz, jfloat density)
{
    (void)env; (void)thiz;
    v3.density = density;
}

JNIEXPORT jboolean JNICALL Java_com_rensabex_JNIVisualize_OnClickCommandKeyWord(JNIEnv *env, jobject thiz, jint command)
{
    (void)env; (void)thiz; (void)command;
    return JNI_TRUE;
}
