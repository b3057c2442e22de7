/*
 * Stand-in for the ID-card recognition engine library libIDCardengine.so (the natives of
 * scan.idcard.reg.NativeOcr and scan.idcard.reg.NativeImage), which can't be had here.
 * It recognises nothing: the image engine reads a JPEG's size and the text of its comment (COM)
 * segment, and the OCR engine hands that text over as recognised fields. The comment holds GBK
 * lines "key=value" with the keys name, sex, nation, birth, address, idnumber, authority and
 * validity; each becomes a field with the id IdCardOcr.parseFields maps at rotation 0.
 * A picture without such text counts as blurred (imageChecking gives 2) and yields no fields.
 * startBCR succeeds only when the data files FontCopyThread copies are present.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

typedef struct {
    int width, height, components;
    char *comment;
} Image;

typedef struct Field {
    int id;
    char *text;
    struct Field *next;
} Field;

static const struct { const char *key; int id; } FIELD_IDS[] = {
    {"name", 1}, {"idnumber", 3}, {"sex", 4}, {"birth", 5}, {"address", 6},
    {"authority", 7}, {"validity", 9}, {"nation", 11},
};

static int exists(const char *path) {
    struct stat st;
    return stat(path, &st) == 0;
}

static char *copy_bytes(JNIEnv *env, jbyteArray array) {
    jsize len = (*env)->GetArrayLength(env, array);
    char *s = calloc(len + 1, 1);
    (*env)->GetByteArrayRegion(env, array, 0, len, (jbyte *) s);
    return s;
}

/* ---- image engine (NativeImage) ---- */

JNIEXPORT jlong JNICALL Java_scan_idcard_reg_NativeImage_createEngine(JNIEnv *env, jobject self) {
    return (jlong) (intptr_t) calloc(1, sizeof(Image));
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeImage_initImage(JNIEnv *env, jobject self, jlong engine, jint flag, jint quality) {
    return engine != 0 ? 1 : 0;
}

static void free_image(Image *img) {
    free(img->comment);
    img->comment = NULL;
    img->width = img->height = img->components = 0;
}

/* Walks the JPEG markers for the frame header (size, components) and the comment segment. */
JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeImage_loadmemjpg(JNIEnv *env, jobject self, jlong engine, jbyteArray data, jint length) {
    Image *img = (Image *) (intptr_t) engine;
    unsigned char *buf = (unsigned char *) copy_bytes(env, data);
    int pos = 2, ok = 0;
    free_image(img);
    if (length < 4 || buf[0] != 0xFF || buf[1] != 0xD8) {
        free(buf);
        return 0;
    }
    while (pos + 4 <= length && buf[pos] == 0xFF) {
        int marker = buf[pos + 1];
        int size = (buf[pos + 2] << 8) | buf[pos + 3];
        if (marker == 0xD9 || marker == 0xDA || pos + 2 + size > length) {
            break;
        }
        if (marker == 0xFE && img->comment == NULL) {
            img->comment = calloc(size - 1, 1);
            memcpy(img->comment, buf + pos + 4, size - 2);
        } else if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
            img->height = (buf[pos + 5] << 8) | buf[pos + 6];
            img->width = (buf[pos + 7] << 8) | buf[pos + 8];
            img->components = buf[pos + 9];
            ok = 1;
        }
        pos += 2 + size;
    }
    free(buf);
    return ok;
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeImage_saveImage(JNIEnv *env, jobject self, jlong engine, jbyteArray name) {
    return 1;
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeImage_getImageWidth(JNIEnv *env, jobject self, jlong engine) {
    return ((Image *) (intptr_t) engine)->width;
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeImage_getImageHeight(JNIEnv *env, jobject self, jlong engine) {
    return ((Image *) (intptr_t) engine)->height;
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeImage_getImageComponent(JNIEnv *env, jobject self, jlong engine) {
    return ((Image *) (intptr_t) engine)->components;
}

JNIEXPORT jlong JNICALL Java_scan_idcard_reg_NativeImage_getImageDataEx(JNIEnv *env, jobject self, jlong engine) {
    Image *img = (Image *) (intptr_t) engine;
    return img->width > 0 ? engine : 0;
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeImage_freeImage(JNIEnv *env, jobject self, jlong engine) {
    free_image((Image *) (intptr_t) engine);
    return 1;
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeImage_closeEngine(JNIEnv *env, jobject self, jlong engine) {
    free_image((Image *) (intptr_t) engine);
    free((Image *) (intptr_t) engine);
    return 1;
}

/* ---- recognition engine (NativeOcr) ---- */

/* One of the two paths is the data folder, the other the configuration file. */
JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeOcr_startBCR(JNIEnv *env, jobject self, jlongArray handle, jbyteArray first, jbyteArray second, jint flag) {
    char *a = copy_bytes(env, first), *b = copy_bytes(env, second);
    char *dir = strstr(a, ".cfg") ? b : a, *cfg = dir == a ? b : a;
    char *dat = malloc(strlen(dir) + 32);
    jint ok;
    strcpy(dat, dir);
    strcat(dat, "/HCBCR18b2u_mob.dat");
    ok = exists(cfg) && exists(dat);
    if (ok) {
        jlong session = (jlong) (intptr_t) calloc(1, 1);
        (*env)->SetLongArrayRegion(env, handle, 0, 1, &session);
    }
    free(a);
    free(b);
    free(dat);
    return ok ? 1 : 0;
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeOcr_closeBCR(JNIEnv *env, jobject self, jlongArray handle) {
    jlong session = 0;
    (*env)->GetLongArrayRegion(env, handle, 0, 1, &session);
    free((void *) (intptr_t) session);
    return 1;
}

/* The image session keeps its own copy of the comment text. */
JNIEXPORT jlong JNICALL Java_scan_idcard_reg_NativeOcr_loadImageMem(JNIEnv *env, jobject self, jlong session, jlong buffer, jint flag, jint width, jint height) {
    Image *src = (Image *) (intptr_t) buffer;
    Image *img;
    if (session == 0 || src == NULL) {
        return 0;
    }
    img = calloc(1, sizeof(Image));
    *img = *src;
    img->comment = src->comment ? strdup(src->comment) : NULL;
    return (jlong) (intptr_t) img;
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeOcr_freeImage(JNIEnv *env, jobject self, jlong session, jlongArray handle) {
    jlong image = 0;
    (*env)->GetLongArrayRegion(env, handle, 0, 1, &image);
    if (image != 0) {
        free_image((Image *) (intptr_t) image);
        free((Image *) (intptr_t) image);
    }
    return 1;
}

static int has_fields(const Image *img) {
    return img != NULL && img->comment != NULL && strchr(img->comment, '=') != NULL;
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeOcr_imageChecking(JNIEnv *env, jobject self, jlong session, jlong image, jint flag) {
    return has_fields((Image *) (intptr_t) image) ? 1 : 2;
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeOcr_doImageBCR(JNIEnv *env, jobject self, jlong session, jlong image, jlongArray out) {
    Image *img = (Image *) (intptr_t) image;
    Field *head = NULL, **tail = &head;
    char *text, *line, *save = NULL;
    size_t i;
    if (!has_fields(img)) {
        return 0;
    }
    text = strdup(img->comment);
    for (line = strtok_r(text, "\n", &save); line != NULL; line = strtok_r(NULL, "\n", &save)) {
        char *eq = strchr(line, '=');
        if (eq == NULL) {
            continue;
        }
        *eq = '\0';
        for (i = 0; i < sizeof(FIELD_IDS) / sizeof(FIELD_IDS[0]); i++) {
            if (strcmp(line, FIELD_IDS[i].key) == 0) {
                Field *f = calloc(1, sizeof(Field));
                f->id = FIELD_IDS[i].id;
                f->text = strdup(eq + 1);
                *tail = f;
                tail = &f->next;
            }
        }
    }
    free(text);
    if (head == NULL) {
        return 0;
    }
    {
        jlong handle = (jlong) (intptr_t) head;
        (*env)->SetLongArrayRegion(env, out, 0, 1, &handle);
    }
    return 1;
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeOcr_getFieldId(JNIEnv *env, jobject self, jlong field) {
    return ((Field *) (intptr_t) field)->id;
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeOcr_getFieldText(JNIEnv *env, jobject self, jlong field, jbyteArray buf, jint size) {
    const char *text = ((Field *) (intptr_t) field)->text;
    jsize len = strlen(text);
    if (len > size - 1) {
        len = size - 1;
    }
    (*env)->SetByteArrayRegion(env, buf, 0, len, (const jbyte *) text);
    return len;
}

JNIEXPORT jlong JNICALL Java_scan_idcard_reg_NativeOcr_getNextField(JNIEnv *env, jobject self, jlong field) {
    return (jlong) (intptr_t) ((Field *) (intptr_t) field)->next;
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeOcr_hasPinYin(JNIEnv *env, jobject self, jlong field) {
    return 0;
}

JNIEXPORT jint JNICALL Java_scan_idcard_reg_NativeOcr_getPinYin(JNIEnv *env, jobject self, jlong field, jbyteArray buf, jint size) {
    return 0;
}

JNIEXPORT void JNICALL Java_scan_idcard_reg_NativeOcr_freeBField(JNIEnv *env, jobject self, jlong session, jlong field, jint id) {
    Field *f = (Field *) (intptr_t) field;
    while (f != NULL) {
        Field *next = f->next;
        free(f->text);
        free(f);
        f = next;
    }
}
